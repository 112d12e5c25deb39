/*
 * Binds the item_message layout. inflate builds the view tree and hands its root to bind, which
 * finds six children under that root: the avatar, the content container, the content, link and
 * title texts, and the time line. The resulting object keeps final references to all six plus the
 * root, and getRoot returns the root for the caller to add or reuse.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;

public final class MessageItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout msgLayout;

  @NonNull
  public final AppCompatTextView msgContent;

  @NonNull
  public final AppCompatTextView msgLink;

  @NonNull
  public final AppCompatTextView msgTitle;

  @NonNull
  public final TextView timeLine;

  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout msgLayout, @NonNull AppCompatTextView msgContent,
      @NonNull AppCompatTextView msgLink, @NonNull AppCompatTextView msgTitle,
      @NonNull TextView timeLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.msgLayout = msgLayout;
    this.msgContent = msgContent;
    this.msgLink = msgLink;
    this.msgTitle = msgTitle;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but leaves the adding to the next step, so bind always receives the inflated root itself
    // rather than parent.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; for example, if both tv_msg_link and
    // tv_time_line are absent, the error names tv_msg_link.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView msgLink = ViewBindings.findChildViewById(rootView, id);
      if (msgLink == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      return new MessageItemBinding((ConstraintLayout) rootView, avatar, msgLayout, msgContent,
          msgLink, msgTitle, timeLine);
    }
    // getResourceName turns the stored numeric id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

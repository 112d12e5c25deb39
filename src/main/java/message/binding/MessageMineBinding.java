/*
 * Binds the item_message_mine layout to typed references for its root and seven child views.
 * inflate builds the tree with a parent only for layout params, optionally attaches it, and calls
 * bind. bind looks each child up by id in order and builds the binding only if every one exists,
 * otherwise throwing with the first missing id's name. Fields are final and getRoot returns the
 * root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;

public final class MessageMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  @NonNull
  public final ProgressBar pbMsgState;

  @NonNull
  public final AppCompatTextView tvMsgContent;

  @NonNull
  public final AppCompatTextView tvMsgLink;

  @NonNull
  public final AppCompatTextView tvMsgTitle;

  @NonNull
  public final TextView tvTimeLine;

  /**
   * Stores references as passed; nothing here checks for null.
   */
  public MessageMineBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull ConstraintLayout layoutMsgContent, @NonNull ProgressBar pbMsgState,
      @NonNull AppCompatTextView tvMsgContent, @NonNull AppCompatTextView tvMsgLink,
      @NonNull AppCompatTextView tvMsgTitle, @NonNull TextView tvTimeLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutMsgContent = layoutMsgContent;
    this.pbMsgState = pbMsgState;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgLink = tvMsgLink;
    this.tvMsgTitle = tvMsgTitle;
    this.tvTimeLine = tvTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_mine, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A miss breaks out with id still naming the failed lookup, so the throw reports the first
    // absent view and skips the rest.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.pb_msg_state;
      ProgressBar pbMsgState = ViewBindings.findChildViewById(rootView, id);
      if (pbMsgState == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView tvMsgLink = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLink == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      // TextView rather than AppCompatTextView, so any TextView subclass at tv_time_line is
      // accepted.
      TextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a ConstraintLayout.
      return new MessageMineBinding((ConstraintLayout) rootView, ivAvatar, layoutMsgContent,
          pbMsgState, tvMsgContent, tvMsgLink, tvMsgTitle, tvTimeLine);
    }
    // Only reached after a break; converts the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

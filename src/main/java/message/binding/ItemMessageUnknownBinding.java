/*
 * Binds a message row layout that shows an avatar, the message text and a time line. inflate
 * creates the row from its layout and passes it to bind, which requires all three children and a
 * ConstraintLayout root, throwing on the first child it cannot find.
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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.message.R;

public final class ItemMessageUnknownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvMsgContent;

  @NonNull
  public final TextView tvTimeLine;

  public ItemMessageUnknownBinding(@NonNull ConstraintLayout root,
      @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvMsgContent,
      @NonNull TextView tvTimeLine) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvMsgContent = tvMsgContent;
    this.tvTimeLine = tvTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in the inflate call so the root is added at most once, by the
    // addView below, and only when requested; a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.item_message_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageUnknownBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break the error names the first child that was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      // Unlike the other two children, the time line is only typed as TextView, so any TextView
      // subclass with this id is accepted.
      TextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      return new ItemMessageUnknownBinding((ConstraintLayout) rootView, ivAvatar, tvMsgContent,
          tvTimeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

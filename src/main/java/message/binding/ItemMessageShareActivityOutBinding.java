/*
 * Binds the outgoing share-activity message item, whose six children are the incoming item's set
 * without the button and the official tag. inflate builds the item from its own layout, and bind
 * resolves the children in order and throws on the first one absent, so a returned instance never
 * holds a null view.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;

public final class ItemMessageShareActivityOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMsgContent;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView messageContent;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final NetworkImageView nivImage;

  @NonNull
  public final AppCompatTextView tvTimeLine;

  /**
   * messageContent, messageTitle and tvTimeLine share a type, so passing them out of order still
   * compiles but binds the wrong views; keep this order aligned with the call in bind.
   */
  public ItemMessageShareActivityOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsgContent, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatTextView messageContent, @NonNull AppCompatTextView messageTitle,
      @NonNull NetworkImageView nivImage, @NonNull AppCompatTextView tvTimeLine) {
    this.rootView = rootView;
    this.clMsgContent = clMsgContent;
    this.ivAvatar = ivAvatar;
    this.messageContent = messageContent;
    this.messageTitle = messageTitle;
    this.nivImage = nivImage;
    this.tvTimeLine = tvTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageShareActivityOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item its parent's layout params;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_share_activity_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageShareActivityOutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      // Each step records the id before the lookup, so a failed step leaves id naming that view.
      // With niv_image missing, four views are found, then the break fires and niv_image is
      // reported.
      id = R.id.cl_msg_content;
      ConstraintLayout clMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (clMsgContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.message_content;
      AppCompatTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_title;
      AppCompatTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.niv_image;
      NetworkImageView nivImage = ViewBindings.findChildViewById(rootView, id);
      if (nivImage == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a ConstraintLayout.
      return new ItemMessageShareActivityOutBinding((ConstraintLayout) rootView, clMsgContent,
          ivAvatar, messageContent, messageTitle, nivImage, tvTimeLine);
    }
    // The message carries the full package:id/name form from Resources, which ties the failure to
    // one view declaration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

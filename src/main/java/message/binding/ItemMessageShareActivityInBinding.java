/*
 * Binds the incoming share-activity message item: an avatar, a content container, title, body,
 * official tag, button, image and timeline text. inflate creates the item and bind resolves all
 * eight required children in a fixed order. bind stops at the first one absent and reports it by
 * name. On success every field holds a non-null view for the life of the object.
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

public final class ItemMessageShareActivityInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMsgContent;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView messageBtn;

  @NonNull
  public final AppCompatTextView messageContent;

  @NonNull
  public final AppCompatTextView messageOfficialTag;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final NetworkImageView nivImage;

  @NonNull
  public final AppCompatTextView tvTimeLine;

  /**
   * The constructor stores the views as given and checks nothing, so a caller that skips bind must
   * pass views from the same item itself.
   */
  public ItemMessageShareActivityInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsgContent, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatTextView messageBtn, @NonNull AppCompatTextView messageContent,
      @NonNull AppCompatTextView messageOfficialTag, @NonNull AppCompatTextView messageTitle,
      @NonNull NetworkImageView nivImage, @NonNull AppCompatTextView tvTimeLine) {
    this.rootView = rootView;
    this.clMsgContent = clMsgContent;
    this.ivAvatar = ivAvatar;
    this.messageBtn = messageBtn;
    this.messageContent = messageContent;
    this.messageOfficialTag = messageOfficialTag;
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
  public static ItemMessageShareActivityInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the item with its layout params; attachment, when asked for,
    // happens on the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_share_activity_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the item already
    // sits in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemMessageShareActivityInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      // Lookups go in this fixed order. If message_btn is missing, the three lookups before it
      // succeed, id is left as message_btn, the break skips the return, and the thrown message
      // names that id.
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

      id = R.id.message_btn;
      AppCompatTextView messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.message_content;
      AppCompatTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_official_tag;
      AppCompatTextView messageOfficialTag = ViewBindings.findChildViewById(rootView, id);
      if (messageOfficialTag == null) {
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

      // The cast assumes the item's root element is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new ItemMessageShareActivityInBinding((ConstraintLayout) rootView, clMsgContent,
          ivAvatar, messageBtn, messageContent, messageOfficialTag, messageTitle, nivImage,
          tvTimeLine);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // ":id/message_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

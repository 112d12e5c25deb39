/*
 * Binds a wedding invitation message row: an avatar and a content area holding a background view,
 * two more avatars, a title and wedding text, plus a time line. inflate builds the row and passes
 * it to bind, which looks up the eight children in order and either returns a binding with every
 * field set or throws naming the first missing id. The root must be a ConstraintLayout.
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

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;

public final class ItemMessageWeddingInvitationInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutMsgContent;

  /**
   * Typed only as View, so any view type with the message_bg id is accepted.
   */
  @NonNull
  public final View messageBg;

  @NonNull
  public final AvatarView messageLeftAvatar;

  @NonNull
  public final AvatarView messageRightAvatar;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final AppCompatTextView tvTimeLine;

  @NonNull
  public final AppCompatTextView tvWedding;

  /**
   * Assigns the nine arguments without checks; bind is what ensures each one was found.
   */
  public ItemMessageWeddingInvitationInBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarView ivAvatar, @NonNull ConstraintLayout layoutMsgContent,
      @NonNull View messageBg, @NonNull AvatarView messageLeftAvatar,
      @NonNull AvatarView messageRightAvatar, @NonNull AppCompatTextView messageTitle,
      @NonNull AppCompatTextView tvTimeLine, @NonNull AppCompatTextView tvWedding) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.layoutMsgContent = layoutMsgContent;
    this.messageBg = messageBg;
    this.messageLeftAvatar = messageLeftAvatar;
    this.messageRightAvatar = messageRightAvatar;
    this.messageTitle = messageTitle;
    this.tvTimeLine = tvTimeLine;
    this.tvWedding = tvWedding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageWeddingInvitationInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added to parent only when attachToParent is true; that
    // case needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_message_wedding_invitation_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageWeddingInvitationInBinding bind(@NonNull View rootView) {
    // Stays in scope after the labeled block so the throw can name the id that failed.
    int id;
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

      // Example: if iv_avatar and layout_msg_content are found but message_bg is not, id holds
      // R.id.message_bg and the five later lookups are skipped.
      id = R.id.message_bg;
      View messageBg = ViewBindings.findChildViewById(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_left_avatar;
      AvatarView messageLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageLeftAvatar == null) {
        break missingId;
      }

      id = R.id.message_right_avatar;
      AvatarView messageRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageRightAvatar == null) {
        break missingId;
      }

      id = R.id.message_title;
      AppCompatTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      id = R.id.tv_wedding;
      AppCompatTextView tvWedding = ViewBindings.findChildViewById(rootView, id);
      if (tvWedding == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemMessageWeddingInvitationInBinding((ConstraintLayout) rootView, ivAvatar,
          layoutMsgContent, messageBg, messageLeftAvatar, messageRightAvatar, messageTitle,
          tvTimeLine, tvWedding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_message_cp_party_invitation_in layout to nine typed fields: the root, a sender
 * avatar, left and right avatars, the content container, title, time line and wedding texts, and a
 * background view. inflate builds the tree without attaching, adds it to parent when asked, then
 * calls bind. bind resolves every child under the root in field order before calling the
 * constructor.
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

public final class PartyInvitationInBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final ConstraintLayout msgLayout;

  @NonNull
  public final AppCompatTextView messageTitle;

  @NonNull
  public final AppCompatTextView timeLine;

  @NonNull
  public final AppCompatTextView wedding;

  /**
   * Typed as plain View, so whatever kind of view carries v_message_bg in this layout will bind;
   * the outgoing invitation binding requires an image view for the same id.
   */
  @NonNull
  public final View bg;

  public PartyInvitationInBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull ConstraintLayout msgLayout, @NonNull AppCompatTextView messageTitle,
      @NonNull AppCompatTextView timeLine, @NonNull AppCompatTextView wedding, @NonNull View bg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.msgLayout = msgLayout;
    this.messageTitle = messageTitle;
    this.timeLine = timeLine;
    this.wedding = wedding;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyInvitationInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the later addView keeps the returned root identical to what
    // bind inspects.
    View root = inflater.inflate(R.layout.item_message_cp_party_invitation_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyInvitationInBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups, each recording its id first; a break at any step skips the remaining lookups
    // and the constructor, leaving id pointing at the missing view.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_message_left_avatar;
      AvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message_right_avatar;
      AvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      AppCompatTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      AppCompatTextView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_wedding;
      AppCompatTextView wedding = ViewBindings.findChildViewById(rootView, id);
      if (wedding == null) {
        break missingId;
      }

      id = R.id.v_message_bg;
      // With View as the target type this lookup cannot fail on type, only on absence.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // leftAvatar and rightAvatar share a type, so only their position in this call, not the
      // compiler, keeps them in the right fields.
      return new PartyInvitationInBinding((ConstraintLayout) rootView, avatar, leftAvatar,
          rightAvatar, msgLayout, messageTitle, timeLine, wedding, bg);
    }
    // For example, a layout missing only tv_wedding yields an exception message ending in that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

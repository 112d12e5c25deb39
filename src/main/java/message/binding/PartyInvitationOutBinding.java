/*
 * Binds the item_message_cp_party_invitation_out layout with the same nine fields and the same id
 * lookup order as the incoming invitation binding; the difference is that bg must be an
 * AppCompatImageView. inflate creates the tree, attaches it by hand when asked, and passes the
 * root to bind. bind either returns a full binding or throws, naming the first id not found.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;

public final class PartyInvitationOutBinding implements ViewBinding {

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
   * Narrower than the incoming invitation binding's plain View; the lookup below depends on this
   * type.
   */
  @NonNull
  public final AppCompatImageView bg;

  public PartyInvitationOutBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull ConstraintLayout msgLayout, @NonNull AppCompatTextView messageTitle,
      @NonNull AppCompatTextView timeLine, @NonNull AppCompatTextView wedding,
      @NonNull AppCompatImageView bg) {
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
  public static PartyInvitationOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes false and adds the view itself, so the root given to bind is the item's own
    // root even when parent is supplied.
    View root = inflater.inflate(R.layout.item_message_cp_party_invitation_out, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyInvitationOutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block carries the last assigned id to the error path below; lookups
    // after a miss are skipped.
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
      // findChildViewById is generic, so assigning to AppCompatImageView adds a cast: if
      // v_message_bg exists but is another view type, a ClassCastException results instead of the
      // missing-id error.
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Only reached after all eight children have resolved; the root cast requires a
      // ConstraintLayout at the layout's top.
      return new PartyInvitationOutBinding((ConstraintLayout) rootView, avatar, leftAvatar,
          rightAvatar, msgLayout, messageTitle, timeLine, wedding, bg);
    }
    // Resolves the numeric id back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

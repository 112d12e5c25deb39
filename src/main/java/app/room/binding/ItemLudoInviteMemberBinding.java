/*
 * Binds the item_ludo_invite_member layout: an avatar, a check view and a name text under a
 * ConstraintLayout root. inflate always inflates without attaching, adds the root itself when
 * asked, and then delegates to bind. bind requires all three children, checked in field order, and
 * stops at the first missing one with a NullPointerException naming its id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.room.R;

public final class ItemLudoInviteMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Typed as a plain View, so callers get no button-specific methods from this field without a
   * cast.
   */
  @NonNull
  public final View checkButton;

  @NonNull
  public final ChatRoomGameTextView nameText;

  public ItemLudoInviteMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull View checkButton,
      @NonNull ChatRoomGameTextView nameText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.checkButton = checkButton;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLudoInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater take layout params from it; a null
    // parent is accepted at this point.
    View root = inflater.inflate(R.layout.item_ludo_invite_member, parent, false);
    // With attachToParent true, parent must not be null; addView then appends the item root as
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLudoInviteMemberBinding bind(@NonNull View rootView) {
    // Each missing child view jumps to the error below with the id that was looked up.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.check_btn;
      View checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.name_tv;
      ChatRoomGameTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemLudoInviteMemberBinding((ConstraintLayout) rootView, avatarView, checkButton,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

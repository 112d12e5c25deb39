/*
 * Gives typed access to the Ludo game setting panel: a content container, two
 * GameSettingMenuItemView entries and a title text under a ConstraintLayout root. Only bind is
 * provided; it checks content_cl, invite_menu, open_menu and tv_title in that order, and the first
 * one absent from the tree decides which id the NullPointerException names. A holder is built only
 * when all four exist, so every field is non-null afterwards.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.ludo.setting.GameSettingMenuItemView;

public final class LudoGameSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * contentLayout is a child found by id and is a different view from rootView, even though both
   * are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GameSettingMenuItemView inviteMenu;

  @NonNull
  public final GameSettingMenuItemView openMenu;

  @NonNull
  public final ChatRoomGameTextView titleText;

  public LudoGameSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull GameSettingMenuItemView inviteMenu,
      @NonNull GameSettingMenuItemView openMenu, @NonNull ChatRoomGameTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inviteMenu = inviteMenu;
    this.openMenu = openMenu;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoGameSettingBinding bind(@NonNull View rootView) {
    // Each missing child view jumps to the error below with the id that was looked up.
    int id;
    missingId: {
      id = R.id.content_cl;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // invite_menu and open_menu share a type, so swapping their ids would still bind without
      // error but leave each field pointing at the other menu.
      id = R.id.invite_menu;
      GameSettingMenuItemView inviteMenu = ViewBindings.findChildViewById(rootView, id);
      if (inviteMenu == null) {
        break missingId;
      }

      id = R.id.open_menu;
      GameSettingMenuItemView openMenu = ViewBindings.findChildViewById(rootView, id);
      if (openMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ChatRoomGameTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast only here; if the tree's root is not a ConstraintLayout, a
      // ClassCastException follows the successful lookups.
      return new LudoGameSettingBinding((ConstraintLayout) rootView, contentLayout, inviteMenu,
          openMenu, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the nineteen child views of a settings screen rooted in a
 * ConstraintLayout: list item rows, LinearLayoutCompat groups, image and text views, nested
 * ConstraintLayouts and a switch button. The static bind method takes a root view that is already
 * inflated, resolves every child by id and hands them all to the constructor in one call. Every
 * field is final and set once, so the holder never changes after bind returns. It carries no state
 * beyond these references.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.commonui.widget.switchbutton.SwitchGameButton;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.ludo.setting.GameSettingListItemView;

public final class GameSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Six rows share the GameSettingListItemView type: this one, blackListItem, chatItem,
   * clearScreenItem, onMicModeItem and sensitiveWordItem.
   */
  @NonNull
  public final GameSettingListItemView addAdminItem;

  @NonNull
  public final GameSettingListItemView blackListItem;

  @NonNull
  public final LinearLayoutCompat bottomOpCl;

  @NonNull
  public final GameSettingListItemView chatItem;

  @NonNull
  public final GameSettingListItemView clearScreenItem;

  /**
   * lockItem, shockItem, soundItem and bottomOpCl are the four LinearLayoutCompat children.
   */
  @NonNull
  public final LinearLayoutCompat lockItem;

  /**
   * The image views lockIv, soundIv and vibrateIv each pair with a ChatRoomGameTextView of the
   * same prefix. Vibrate has no LinearLayoutCompat field, and shock has no image or text field.
   */
  @NonNull
  public final AppCompatImageView lockIv;

  @NonNull
  public final ChatRoomGameTextView lockTv;

  @NonNull
  public final GameSettingListItemView onMicModeItem;

  @NonNull
  public final GameSettingListItemView sensitiveWordItem;

  @NonNull
  public final LinearLayoutCompat shockItem;

  /**
   * singlePkLayout and topOpCl are nested ConstraintLayouts, separate from the root.
   */
  @NonNull
  public final ConstraintLayout singlePkLayout;

  /**
   * This is the only SwitchGameButton, and its checked state is neither read nor set in this
   * class.
   */
  @NonNull
  public final SwitchGameButton singlePkSwitch;

  @NonNull
  public final LinearLayoutCompat soundItem;

  @NonNull
  public final AppCompatImageView soundIv;

  @NonNull
  public final ChatRoomGameTextView soundTv;

  @NonNull
  public final ConstraintLayout topOpCl;

  @NonNull
  public final AppCompatImageView vibrateIv;

  @NonNull
  public final ChatRoomGameTextView vibrateTv;

  public GameSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameSettingListItemView addAdminItem, @NonNull GameSettingListItemView blackListItem,
      @NonNull LinearLayoutCompat bottomOpCl, @NonNull GameSettingListItemView chatItem,
      @NonNull GameSettingListItemView clearScreenItem, @NonNull LinearLayoutCompat lockItem,
      @NonNull AppCompatImageView lockIv, @NonNull ChatRoomGameTextView lockTv,
      @NonNull GameSettingListItemView onMicModeItem,
      @NonNull GameSettingListItemView sensitiveWordItem,
      @NonNull LinearLayoutCompat shockItem, @NonNull ConstraintLayout singlePkLayout,
      @NonNull SwitchGameButton singlePkSwitch, @NonNull LinearLayoutCompat soundItem,
      @NonNull AppCompatImageView soundIv, @NonNull ChatRoomGameTextView soundTv,
      @NonNull ConstraintLayout topOpCl, @NonNull AppCompatImageView vibrateIv,
      @NonNull ChatRoomGameTextView vibrateTv) {
    this.rootView = rootView;
    this.addAdminItem = addAdminItem;
    this.blackListItem = blackListItem;
    this.bottomOpCl = bottomOpCl;
    this.chatItem = chatItem;
    this.clearScreenItem = clearScreenItem;
    this.lockItem = lockItem;
    this.lockIv = lockIv;
    this.lockTv = lockTv;
    this.onMicModeItem = onMicModeItem;
    this.sensitiveWordItem = sensitiveWordItem;
    this.shockItem = shockItem;
    this.singlePkLayout = singlePkLayout;
    this.singlePkSwitch = singlePkSwitch;
    this.soundItem = soundItem;
    this.soundIv = soundIv;
    this.soundTv = soundTv;
    this.topOpCl = topOpCl;
    this.vibrateIv = vibrateIv;
    this.vibrateTv = vibrateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each id under rootView in alphabetical order of the id names, from add_admin_item to
   * vibrate_tv, and stops at the first miss. This order decides which id is reported when several
   * are absent: if lock_iv and sound_tv are both missing, the message names lock_iv, and sound_tv
   * is reported only on a later run once lock_iv is present.
   */
  @NonNull
  public static GameSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_admin_item;
      GameSettingListItemView addAdminItem = ViewBindings.findChildViewById(rootView, id);
      if (addAdminItem == null) {
        break missingId;
      }

      id = R.id.black_list_item;
      GameSettingListItemView blackListItem = ViewBindings.findChildViewById(rootView, id);
      if (blackListItem == null) {
        break missingId;
      }

      id = R.id.bottom_op_cl;
      LinearLayoutCompat bottomOpCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpCl == null) {
        break missingId;
      }

      id = R.id.chat_item;
      GameSettingListItemView chatItem = ViewBindings.findChildViewById(rootView, id);
      if (chatItem == null) {
        break missingId;
      }

      id = R.id.clear_screen_item;
      GameSettingListItemView clearScreenItem = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenItem == null) {
        break missingId;
      }

      id = R.id.lock_item;
      LinearLayoutCompat lockItem = ViewBindings.findChildViewById(rootView, id);
      if (lockItem == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      AppCompatImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.lock_tv;
      ChatRoomGameTextView lockTv = ViewBindings.findChildViewById(rootView, id);
      if (lockTv == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_item;
      GameSettingListItemView onMicModeItem = ViewBindings.findChildViewById(rootView, id);
      if (onMicModeItem == null) {
        break missingId;
      }

      id = R.id.sensitive_word_item;
      GameSettingListItemView sensitiveWordItem = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveWordItem == null) {
        break missingId;
      }

      id = R.id.shock_item;
      LinearLayoutCompat shockItem = ViewBindings.findChildViewById(rootView, id);
      if (shockItem == null) {
        break missingId;
      }

      id = R.id.single_pk_layout;
      ConstraintLayout singlePkLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlePkLayout == null) {
        break missingId;
      }

      id = R.id.single_pk_switch;
      SwitchGameButton singlePkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (singlePkSwitch == null) {
        break missingId;
      }

      id = R.id.sound_item;
      LinearLayoutCompat soundItem = ViewBindings.findChildViewById(rootView, id);
      if (soundItem == null) {
        break missingId;
      }

      id = R.id.sound_iv;
      AppCompatImageView soundIv = ViewBindings.findChildViewById(rootView, id);
      if (soundIv == null) {
        break missingId;
      }

      id = R.id.sound_tv;
      ChatRoomGameTextView soundTv = ViewBindings.findChildViewById(rootView, id);
      if (soundTv == null) {
        break missingId;
      }

      id = R.id.top_op_cl;
      ConstraintLayout topOpCl = ViewBindings.findChildViewById(rootView, id);
      if (topOpCl == null) {
        break missingId;
      }

      id = R.id.vibrate_iv;
      AppCompatImageView vibrateIv = ViewBindings.findChildViewById(rootView, id);
      if (vibrateIv == null) {
        break missingId;
      }

      id = R.id.vibrate_tv;
      ChatRoomGameTextView vibrateTv = ViewBindings.findChildViewById(rootView, id);
      if (vibrateTv == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The ConstraintLayout cast comes last, so a
      // root of another type throws ClassCastException instead of the missing-view message.
      return new GameSettingsBinding((ConstraintLayout) rootView, addAdminItem, blackListItem,
          bottomOpCl, chatItem, clearScreenItem, lockItem, lockIv, lockTv, onMicModeItem,
          sensitiveWordItem, shockItem, singlePkLayout, singlePkSwitch, soundItem, soundIv, soundTv,
          topOpCl, vibrateIv, vibrateTv);
    }
    // getResourceName returns the full package:type/entry form of the id held at the break, so the
    // message names exactly the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers that want to recover must catch it
    // explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a room screen layout that stacks animation and effect views, fragment containers and two
 * included sub-layouts. Only bind is offered, so the caller must already have the view tree and
 * pass in its ConstraintLayout root. bind resolves twelve children in a fixed order. For
 * grab_button and id_room_top_bar it finds the included view and delegates to that layout's own
 * binding, storing the nested binding instead of the raw view. The fragment containers are held
 * only as views; nothing here adds fragments to them.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.room.R;
import com.tencent.qgame.animplayer.AnimView;

public final class RoomEffectsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final ConstraintLayout animViewLayout;

  @NonNull
  public final EffectView carEffectView;

  /**
   * Nested binding built from the view found at R.id.grab_button, so that layout's own children
   * are reached through this object.
   */
  @NonNull
  public final GrabButtonBinding grabButton;

  @NonNull
  public final FragmentContainerView guessGameFragment;

  /**
   * This field and the next two come from ids with an id_ prefix that the field names drop.
   */
  @NonNull
  public final FragmentContainerView roomBottomBar;

  @NonNull
  public final FragmentContainerView roomChatMessage;

  /**
   * Filled from R.id.id_room_mic_seat; the field name does not follow the id.
   */
  @NonNull
  public final FragmentContainerView roomJaldeVik;

  /**
   * Holds a GameRoomItemBinding bound to the view at R.id.id_room_top_bar, not the raw view.
   */
  @NonNull
  public final GameRoomItemBinding roomTopBar;

  @NonNull
  public final FrameLayout prankEmoticonsView;

  @NonNull
  public final AppCompatImageView spotlightEndIv;

  @NonNull
  public final AppCompatImageView spotlightStartIv;

  public RoomEffectsBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView,
      @NonNull ConstraintLayout animViewLayout, @NonNull EffectView carEffectView,
      @NonNull GrabButtonBinding grabButton, @NonNull FragmentContainerView guessGameFragment,
      @NonNull FragmentContainerView roomBottomBar,
      @NonNull FragmentContainerView roomChatMessage,
      @NonNull FragmentContainerView roomJaldeVik, @NonNull GameRoomItemBinding roomTopBar,
      @NonNull FrameLayout prankEmoticonsView, @NonNull AppCompatImageView spotlightEndIv,
      @NonNull AppCompatImageView spotlightStartIv) {
    this.rootView = rootView;
    this.animView = animView;
    this.animViewLayout = animViewLayout;
    this.carEffectView = carEffectView;
    this.grabButton = grabButton;
    this.guessGameFragment = guessGameFragment;
    this.roomBottomBar = roomBottomBar;
    this.roomChatMessage = roomChatMessage;
    this.roomJaldeVik = roomJaldeVik;
    this.roomTopBar = roomTopBar;
    this.prankEmoticonsView = prankEmoticonsView;
    this.spotlightEndIv = spotlightEndIv;
    this.spotlightStartIv = spotlightStartIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView in declaration order and stops at the first absent id. Nested binds
   * run inline between lookups, so a failure inside one ends the method before any later id is
   * checked.
   */
  @NonNull
  public static RoomEffectsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_view;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.anim_view_layout;
      ConstraintLayout animViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (animViewLayout == null) {
        break missingId;
      }

      id = R.id.car_effect_view;
      EffectView carEffectView = ViewBindings.findChildViewById(rootView, id);
      if (carEffectView == null) {
        break missingId;
      }

      id = R.id.grab_button;
      // Fetched as a plain View, since only the nested binding needs the included layout's
      // concrete types.
      View grabButton = ViewBindings.findChildViewById(rootView, id);
      if (grabButton == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups; any exception it throws leaves
      // this method immediately and no RoomEffectsBinding is built.
      GrabButtonBinding binding_grabButton = GrabButtonBinding.bind(grabButton);

      id = R.id.guess_game_fragment;
      FragmentContainerView guessGameFragment = ViewBindings.findChildViewById(rootView, id);
      if (guessGameFragment == null) {
        break missingId;
      }

      id = R.id.id_room_bottom_bar;
      FragmentContainerView roomBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomBar == null) {
        break missingId;
      }

      id = R.id.id_room_chat_message;
      FragmentContainerView roomChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomChatMessage == null) {
        break missingId;
      }

      id = R.id.id_room_mic_seat;
      // The field is named roomJaldeVik while the id is id_room_mic_seat, so a search by either
      // name alone finds only half of the link.
      FragmentContainerView roomJaldeVik = ViewBindings.findChildViewById(rootView, id);
      if (roomJaldeVik == null) {
        break missingId;
      }

      id = R.id.id_room_top_bar;
      View roomTopBar = ViewBindings.findChildViewById(rootView, id);
      if (roomTopBar == null) {
        break missingId;
      }
      // Like grab_button, a failure inside GameRoomItemBinding.bind propagates from here unchanged.
      // Later lookups are then never reached.
      GameRoomItemBinding binding_roomTopBar = GameRoomItemBinding.bind(roomTopBar);

      id = R.id.prank_emoticons_view;
      FrameLayout prankEmoticonsView = ViewBindings.findChildViewById(rootView, id);
      if (prankEmoticonsView == null) {
        break missingId;
      }

      id = R.id.spotlight_end_iv;
      AppCompatImageView spotlightEndIv = ViewBindings.findChildViewById(rootView, id);
      if (spotlightEndIv == null) {
        break missingId;
      }

      id = R.id.spotlight_start_iv;
      AppCompatImageView spotlightStartIv = ViewBindings.findChildViewById(rootView, id);
      if (spotlightStartIv == null) {
        break missingId;
      }

      // The root cast comes last; a non-ConstraintLayout root throws ClassCastException only after
      // every child and both nested bindings have been resolved.
      return new RoomEffectsBinding((ConstraintLayout) rootView, animView, animViewLayout,
          carEffectView, binding_grabButton, guessGameFragment, roomBottomBar, roomChatMessage,
          roomJaldeVik, binding_roomTopBar, prankEmoticonsView, spotlightEndIv, spotlightStartIv);
    }
    // Reached only through a break, so id names the outer lookup that returned null, never an id
    // inside an included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the lucky game room layout. These are the game area
 * containers, a fragment container, a bet animation host, two bet summary views, an online users
 * view and twenty-two seat views, counting the owner and super seats. bind casts the root and then
 * looks up thirty-three children in id order, stopping at the first missing one and throwing with
 * its resource name. The constructor runs only when every lookup succeeds, and it takes its
 * arguments in its own parameter order, which differs from both the field order and the lookup
 * order.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.luckygame.view.GameTop5BettorsView;
import com.lanlatix.alrivio.room.luckygame.view.GameTotalBetView;
import com.lanlatix.alrivio.room.luckygame.view.RoomOnlineUsersView;
import com.lanlatix.alrivio.room.jaldevik.luckygame.LuckyGameRoomMemberSeatView;

/**
 * A view binding class for the lucky game room layout.
 */
public final class LuckyGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView under a second name; bind casts rootView once and passes the result
   * for both parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clGameViewBottom;

  @NonNull
  public final ConstraintLayout clLeftGameArea;

  @NonNull
  public final ConstraintLayout clMicSeats;

  @NonNull
  public final ConstraintLayout clRightMicArea;

  /**
   * Typed as a plain View, so only View methods are available through it without a cast.
   */
  @NonNull
  public final View vAnimEnd;

  @NonNull
  public final FrameLayout flBetAnim;

  /**
   * Declared as a FragmentContainerView, so it hosts a fragment rather than a web view directly.
   */
  @NonNull
  public final FragmentContainerView flGameWebview;

  /**
   * Seats are numbered 1 to 20 with no gaps, each in its own field rather than an array, so code
   * that walks all seats must name them one by one; the fields are ordered as strings: mic1, mic10
   * to mic19, mic2, mic20, then mic3 to mic9.
   */
  @NonNull
  public final LuckyGameRoomMemberSeatView mic1;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic10;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic11;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic12;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic13;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic14;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic15;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic16;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic17;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic18;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic19;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic2;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic20;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic3;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic4;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic5;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic6;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic7;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic8;

  @NonNull
  public final LuckyGameRoomMemberSeatView mic9;

  /**
   * The owner and super seats share the numbered seats' type but are looked up under their own
   * ids, mic_owner and mic_super.
   */
  @NonNull
  public final LuckyGameRoomMemberSeatView micOwner;

  @NonNull
  public final LuckyGameRoomMemberSeatView micSuper;

  @NonNull
  public final NestedScrollView nsvMicSeats;

  @NonNull
  public final RoomOnlineUsersView roomOnlineUsersView;

  @NonNull
  public final GameTop5BettorsView top5BettorsView;

  @NonNull
  public final GameTotalBetView totalBetView;

  /**
   * Parameters come in the order bind passes arguments, not the field order: the two bet views sit
   * before the seats and vAnimEnd comes last. Since most parameters share a type, swapping two mic
   * arguments still compiles but wires seats to the wrong fields, so any change here must keep
   * bind's call in step.
   */
  public LuckyGameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clGameViewBottom, @NonNull ConstraintLayout clLeftGameArea,
      @NonNull ConstraintLayout clMicSeats, @NonNull ConstraintLayout clRightMicArea,
      @NonNull FrameLayout flBetAnim,
      @NonNull FragmentContainerView flGameWebview,
      @NonNull GameTop5BettorsView top5BettorsView, @NonNull GameTotalBetView totalBetView,
      @NonNull LuckyGameRoomMemberSeatView mic1,
      @NonNull LuckyGameRoomMemberSeatView mic10,
      @NonNull LuckyGameRoomMemberSeatView mic11,
      @NonNull LuckyGameRoomMemberSeatView mic12,
      @NonNull LuckyGameRoomMemberSeatView mic13,
      @NonNull LuckyGameRoomMemberSeatView mic14,
      @NonNull LuckyGameRoomMemberSeatView mic15,
      @NonNull LuckyGameRoomMemberSeatView mic16,
      @NonNull LuckyGameRoomMemberSeatView mic17,
      @NonNull LuckyGameRoomMemberSeatView mic18,
      @NonNull LuckyGameRoomMemberSeatView mic19,
      @NonNull LuckyGameRoomMemberSeatView mic2,
      @NonNull LuckyGameRoomMemberSeatView mic20,
      @NonNull LuckyGameRoomMemberSeatView mic3,
      @NonNull LuckyGameRoomMemberSeatView mic4,
      @NonNull LuckyGameRoomMemberSeatView mic5,
      @NonNull LuckyGameRoomMemberSeatView mic6,
      @NonNull LuckyGameRoomMemberSeatView mic7,
      @NonNull LuckyGameRoomMemberSeatView mic8,
      @NonNull LuckyGameRoomMemberSeatView mic9,
      @NonNull LuckyGameRoomMemberSeatView micOwner,
      @NonNull LuckyGameRoomMemberSeatView micSuper, @NonNull NestedScrollView nsvMicSeats,
      @NonNull RoomOnlineUsersView roomOnlineUsersView, @NonNull View vAnimEnd) {
    // Assignment is by name, so the mismatch between field order and parameter order does not
    // affect which view lands in which field.
    this.rootView = rootView;
    this.root = root;
    this.clGameViewBottom = clGameViewBottom;
    this.clLeftGameArea = clLeftGameArea;
    this.clMicSeats = clMicSeats;
    this.clRightMicArea = clRightMicArea;
    this.vAnimEnd = vAnimEnd;
    this.flBetAnim = flBetAnim;
    this.flGameWebview = flGameWebview;
    this.mic1 = mic1;
    this.mic10 = mic10;
    this.mic11 = mic11;
    this.mic12 = mic12;
    this.mic13 = mic13;
    this.mic14 = mic14;
    this.mic15 = mic15;
    this.mic16 = mic16;
    this.mic17 = mic17;
    this.mic18 = mic18;
    this.mic19 = mic19;
    this.mic2 = mic2;
    this.mic20 = mic20;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.mic9 = mic9;
    this.micOwner = micOwner;
    this.micSuper = micSuper;
    this.nsvMicSeats = nsvMicSeats;
    this.roomOnlineUsersView = roomOnlineUsersView;
    this.top5BettorsView = top5BettorsView;
    this.totalBetView = totalBetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Every break leaves id on the lookup that failed; with mic_5 absent, for instance, the
    // twenty-three lookups before it succeed, id is R.id.mic_5 at the break, and the exception
    // names mic_5 without searching mic_6 onward.
    missingId: {
      // This cast runs before any id is checked, so a root that is not a ConstraintLayout throws
      // ClassCastException and never produces the missing-view message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The four container lookups come first, so a missing container stops bind before any game
      // or seat view is searched.
      id = R.id.cl_game_view_bottom;
      ConstraintLayout clGameViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (clGameViewBottom == null) {
        break missingId;
      }

      id = R.id.cl_left_game_area;
      ConstraintLayout clLeftGameArea = ViewBindings.findChildViewById(rootView, id);
      if (clLeftGameArea == null) {
        break missingId;
      }

      id = R.id.cl_mic_seats;
      ConstraintLayout clMicSeats = ViewBindings.findChildViewById(rootView, id);
      if (clMicSeats == null) {
        break missingId;
      }

      id = R.id.cl_right_mic_area;
      ConstraintLayout clRightMicArea = ViewBindings.findChildViewById(rootView, id);
      if (clRightMicArea == null) {
        break missingId;
      }

      id = R.id.fl_bet_anim;
      FrameLayout flBetAnim = ViewBindings.findChildViewById(rootView, id);
      if (flBetAnim == null) {
        break missingId;
      }

      // Only the container is bound; no fragment inside it is created or checked here.
      id = R.id.fl_game_webview;
      FragmentContainerView flGameWebview = ViewBindings.findChildViewById(rootView, id);
      if (flGameWebview == null) {
        break missingId;
      }

      // The two bet summary views are looked up under game_top5_bettors_view and
      // game_total_bet_view, while their fields drop the game prefix; when tracing a missing-view
      // error, search by id rather than by field name.
      id = R.id.game_top5_bettors_view;
      GameTop5BettorsView top5BettorsView = ViewBindings.findChildViewById(rootView, id);
      if (top5BettorsView == null) {
        break missingId;
      }

      id = R.id.game_total_bet_view;
      GameTotalBetView totalBetView = ViewBindings.findChildViewById(rootView, id);
      if (totalBetView == null) {
        break missingId;
      }

      // Seat ids are checked in string order, so mic_10 through mic_19 are tried before mic_2;
      // with both mic_2 and mic_15 missing, the error names mic_15.
      id = R.id.mic_1;
      LuckyGameRoomMemberSeatView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      LuckyGameRoomMemberSeatView mic10 = ViewBindings.findChildViewById(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      LuckyGameRoomMemberSeatView mic11 = ViewBindings.findChildViewById(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      LuckyGameRoomMemberSeatView mic12 = ViewBindings.findChildViewById(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      id = R.id.mic_13;
      LuckyGameRoomMemberSeatView mic13 = ViewBindings.findChildViewById(rootView, id);
      if (mic13 == null) {
        break missingId;
      }

      id = R.id.mic_14;
      LuckyGameRoomMemberSeatView mic14 = ViewBindings.findChildViewById(rootView, id);
      if (mic14 == null) {
        break missingId;
      }

      id = R.id.mic_15;
      LuckyGameRoomMemberSeatView mic15 = ViewBindings.findChildViewById(rootView, id);
      if (mic15 == null) {
        break missingId;
      }

      id = R.id.mic_16;
      LuckyGameRoomMemberSeatView mic16 = ViewBindings.findChildViewById(rootView, id);
      if (mic16 == null) {
        break missingId;
      }

      id = R.id.mic_17;
      LuckyGameRoomMemberSeatView mic17 = ViewBindings.findChildViewById(rootView, id);
      if (mic17 == null) {
        break missingId;
      }

      id = R.id.mic_18;
      LuckyGameRoomMemberSeatView mic18 = ViewBindings.findChildViewById(rootView, id);
      if (mic18 == null) {
        break missingId;
      }

      id = R.id.mic_19;
      LuckyGameRoomMemberSeatView mic19 = ViewBindings.findChildViewById(rootView, id);
      if (mic19 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      LuckyGameRoomMemberSeatView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_20;
      LuckyGameRoomMemberSeatView mic20 = ViewBindings.findChildViewById(rootView, id);
      if (mic20 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      LuckyGameRoomMemberSeatView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      LuckyGameRoomMemberSeatView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      LuckyGameRoomMemberSeatView mic5 = ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      LuckyGameRoomMemberSeatView mic6 = ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      LuckyGameRoomMemberSeatView mic7 = ViewBindings.findChildViewById(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      LuckyGameRoomMemberSeatView mic8 = ViewBindings.findChildViewById(rootView, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      LuckyGameRoomMemberSeatView mic9 = ViewBindings.findChildViewById(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      // The owner and super seats are checked only after all twenty numbered seats.
      id = R.id.mic_owner;
      LuckyGameRoomMemberSeatView micOwner = ViewBindings.findChildViewById(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.mic_super;
      LuckyGameRoomMemberSeatView micSuper = ViewBindings.findChildViewById(rootView, id);
      if (micSuper == null) {
        break missingId;
      }

      id = R.id.nsv_mic_seats;
      NestedScrollView nsvMicSeats = ViewBindings.findChildViewById(rootView, id);
      if (nsvMicSeats == null) {
        break missingId;
      }

      id = R.id.room_online_users_view;
      RoomOnlineUsersView roomOnlineUsersView = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineUsersView == null) {
        break missingId;
      }

      // Requested as a plain View, so any view carrying this id passes the lookup whatever its
      // type.
      id = R.id.v_anim_end;
      View vAnimEnd = ViewBindings.findChildViewById(rootView, id);
      if (vAnimEnd == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the first two are the same cast
      // object.
      return new LuckyGameBinding((ConstraintLayout) rootView, root, clGameViewBottom,
          clLeftGameArea, clMicSeats, clRightMicArea, flBetAnim, flGameWebview, top5BettorsView,
          totalBetView, mic1, mic10, mic11, mic12, mic13, mic14, mic15, mic16, mic17, mic18, mic19,
          mic2, mic20, mic3, mic4, mic5, mic6, mic7, mic8, mic9, micOwner, micSuper, nsvMicSeats,
          roomOnlineUsersView, vAnimEnd);
    }
    // Reached only through a break, so id is always the id assigned just before the failed lookup;
    // getResourceName expands it to the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

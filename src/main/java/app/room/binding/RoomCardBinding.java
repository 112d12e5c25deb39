/*
 * Binds a room card that shows a cover image, the room name, id and member count texts, a follow
 * button, a mic mode switcher and a constraint barrier. bind only takes an existing root. It
 * searches the root's children for seven ids in sequence and stops at the first absent one, so a
 * card is either fully bound or rejected with an exception naming the missing id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.attr.widget.RoomMicModeSwitcher;

public final class RoomCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView followBtn;

  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final AppCompatTextView roomId;

  @NonNull
  public final AppCompatTextView roomMemberNum;

  @NonNull
  public final AppCompatTextView roomName;

  @NonNull
  public final RoomMicModeSwitcher roomTypeSwitcher;

  /**
   * The barrier is a layout helper that positions other views, yet it is bound like any other
   * child, so a layout without v_barrier_end also fails bind.
   */
  @NonNull
  public final Barrier vBarrierEnd;

  public RoomCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView followBtn,
      @NonNull NetworkImageView roomCover, @NonNull AppCompatTextView roomId,
      @NonNull AppCompatTextView roomMemberNum, @NonNull AppCompatTextView roomName,
      @NonNull RoomMicModeSwitcher roomTypeSwitcher, @NonNull Barrier vBarrierEnd) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.roomCover = roomCover;
    this.roomId = roomId;
    this.roomMemberNum = roomMemberNum;
    this.roomName = roomName;
    this.roomTypeSwitcher = roomTypeSwitcher;
    this.vBarrierEnd = vBarrierEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies exactly which view was missing.
    int id;
    missingId: {
      id = R.id.follow_btn;
      AppCompatImageView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_id;
      AppCompatTextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_member_num;
      AppCompatTextView roomMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (roomMemberNum == null) {
        break missingId;
      }

      id = R.id.room_name;
      AppCompatTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_type_switcher;
      RoomMicModeSwitcher roomTypeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeSwitcher == null) {
        break missingId;
      }

      id = R.id.v_barrier_end;
      Barrier vBarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (vBarrierEnd == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding any other root type throws
      // ClassCastException here.
      return new RoomCardBinding((ConstraintLayout) rootView, followBtn, roomCover, roomId,
          roomMemberNum, roomName, roomTypeSwitcher, vBarrierEnd);
    }
    // getResourceName converts the stored id into its resource name for the message, so a missing
    // switcher is reported as room_type_switcher rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

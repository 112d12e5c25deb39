/*
 * Binds a followed-room row: a follow CommonButton, a NetworkImageView cover and two text views
 * for the room id and name, all under a ConstraintLayout root. Only bind exists; it finds each
 * child by id in field order and gives up at the first one not present with a NullPointerException
 * naming it. Otherwise it casts the root and builds the holder, so every field is non-null.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.room.R;

public final class RoomFollowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton followButton;

  @NonNull
  public final NetworkImageView roomCover;

  /**
   * roomId holds the text view found under room_id, not an identifier value.
   */
  @NonNull
  public final AppCompatTextView roomId;

  @NonNull
  public final AppCompatTextView roomName;

  public RoomFollowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton followButton, @NonNull NetworkImageView roomCover,
      @NonNull AppCompatTextView roomId, @NonNull AppCompatTextView roomName) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.roomCover = roomCover;
    this.roomId = roomId;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFollowItemBinding bind(@NonNull View rootView) {
    // Each missing child view jumps to the error below with the id that was looked up.
    int id;
    missingId: {
      id = R.id.follow_btn;
      CommonButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      // room_id and room_name share a type, so swapping these ids would still bind cleanly but put
      // each text in the other's view.
      id = R.id.room_id;
      AppCompatTextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_name;
      AppCompatTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // children were found.
      return new RoomFollowItemBinding((ConstraintLayout) rootView, followButton, roomCover, roomId,
          roomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated game room list item. bind looks up, in order, the more icon, a people
 * group with its icon and count text, and the room name text, and builds the binding only when all
 * five are present. There is no inflate method here, so the caller must inflate the item layout
 * before calling bind.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.room.R;

public final class GameRoomItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final ConstraintLayout peopleCl;

  @NonNull
  public final AppCompatImageView peopleIv;

  @NonNull
  public final GameTextView peopleNumTv;

  @NonNull
  public final GameTextView roomName;

  public GameRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView moreIv, @NonNull ConstraintLayout peopleCl,
      @NonNull AppCompatImageView peopleIv, @NonNull GameTextView peopleNumTv,
      @NonNull GameTextView roomName) {
    this.rootView = rootView;
    this.moreIv = moreIv;
    this.peopleCl = peopleCl;
    this.peopleIv = peopleIv;
    this.peopleNumTv = peopleNumTv;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRoomItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that the exception after the block can name the
    // first child that was not found.
    int id;
    // A missing view breaks out here. For example, if people_iv is absent, people_num_tv and
    // room_name are never searched and the error names people_iv.
    missingId: {
      id = R.id.more_iv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.people_cl;
      ConstraintLayout peopleCl = ViewBindings.findChildViewById(rootView, id);
      if (peopleCl == null) {
        break missingId;
      }

      id = R.id.people_iv;
      AppCompatImageView peopleIv = ViewBindings.findChildViewById(rootView, id);
      if (peopleIv == null) {
        break missingId;
      }

      id = R.id.people_num_tv;
      GameTextView peopleNumTv = ViewBindings.findChildViewById(rootView, id);
      if (peopleNumTv == null) {
        break missingId;
      }

      id = R.id.room_name;
      GameTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws.
      return new GameRoomItemBinding((ConstraintLayout) rootView, moreIv, peopleCl, peopleIv,
          peopleNumTv, roomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

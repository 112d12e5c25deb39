/*
 * Wraps a view whose root is a ConstraintLayout. bind looks up no child IDs, so it only casts the
 * view and cannot fail with a missing-view error.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_room_list_party_square_full_width_entrance (the full-width party-square entrance of RoomListEntrancesBinding): the whole view is the entrance.
 */
public final class PartySquareFullWidthEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public PartySquareFullWidthEntranceBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PartySquareFullWidthEntranceBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws a ClassCastException here.
    return new PartySquareFullWidthEntranceBinding((ConstraintLayout) rootView);
  }
}

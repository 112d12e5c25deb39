/*
 * Wraps a view whose root is a ConstraintLayout. bind searches no child IDs, so building the
 * binding is a single cast with no missing-view check.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_room_list_rank_full_width_entrance (the full-width rank entrance of RoomListEntrancesBinding): the whole view is the entrance.
 */
public final class RankFullWidthEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public RankFullWidthEntranceBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankFullWidthEntranceBinding bind(@NonNull View rootView) {
    // A root of any other type throws a ClassCastException here.
    return new RankFullWidthEntranceBinding((ConstraintLayout) rootView);
  }
}

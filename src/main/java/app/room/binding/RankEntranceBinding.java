package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_room_list_rank_entrance (the compact rank entrance of RoomListEntrancesBinding): the whole view is the entrance.
 */
public final class RankEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public RankEntranceBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankEntranceBinding bind(@NonNull View rootView) {
    return new RankEntranceBinding((ConstraintLayout) rootView);
  }
}

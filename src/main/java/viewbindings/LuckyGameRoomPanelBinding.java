/*
 * Binds the close icon, rank list and empty text of layout_lucky_game_room_rank_panel under a
 * ConstraintLayout root. inflate builds the tree without attaching it, adds it to parent when
 * asked, and binds. bind finds the three children in order, and if any is absent it throws with
 * the first missing id's resource name.
 */
package viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/** The lucky game room's round result panel (LuckyGameTalriLixPanelView, layout layout_lucky_game_room_rank_panel). */
public final class LuckyGameRoomPanelBinding implements ViewBinding {
  /**
   * The root is private, unlike the public child fields, so it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvRankList;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private LuckyGameRoomPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvRankList, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvRankList = rvRankList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGameRoomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned root is the layout's own root, not parent,
    // whether or not it is added below.
    View root = inflater.inflate(R.layout.layout_lucky_game_room_rank_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGameRoomPanelBinding bind(@NonNull View rootView) {
    int id;
    // The block is left only by a break, with id set to the lookup that failed. Control cannot
    // fall through to the throw otherwise, because the block ends in a return.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rv_rank_list;
      RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }
      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      return new LuckyGameRoomPanelBinding((ConstraintLayout) rootView, ivClose, rvRankList, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

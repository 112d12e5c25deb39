/*
 * Wraps one item_top3_rank view, a FrameLayout holding a single RecyclerView. inflate builds the
 * view detached and adds it to parent only when attachToParent is true. It then passes the view to
 * bind, which looks up recycler_view and throws with its resource name if it is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/** The room board's top-three row (Top3RankViewBinder, layout item_top3_rank): a grid of TopRankUserBinding cells. */
public final class ItemTop3RankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemTop3RankBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTop3RankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the add below calls parent
    // directly.
    View root = inflater.inflate(R.layout.item_top3_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTop3RankBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the check and the throw sit inline.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a FrameLayout.
    return new ItemTop3RankBinding((FrameLayout) rootView, recyclerView);
  }
}

/*
 * Binds the item_couple_mine_supporters layout. inflate builds the tree and hands it to bind. bind
 * requires two views, recycler_view first and empty_tv second, and wraps them with the
 * ConstraintLayout root. A missing id ends bind with a NullPointerException naming it.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;

/** The supporters' grid of the couple page (MineSupportersItemViewHolder), or its empty text. */
public final class MineSupportersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyTv;

  private MineSupportersBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView emptyTv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineSupportersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineSupportersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_couple_mine_supporters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineSupportersBinding bind(@NonNull View rootView) {
    int id;
    // Since recycler_view is checked first, a layout missing both views reports recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.empty_tv;
      AppCompatTextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }
      // The root cast requires a ConstraintLayout at the top of the layout, or it throws
      // ClassCastException.
      return new MineSupportersBinding((ConstraintLayout) rootView, recyclerView, emptyTv);
    }
    // id still holds the failed lookup's value, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

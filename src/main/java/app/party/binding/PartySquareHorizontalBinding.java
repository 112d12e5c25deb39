/*
 * Binds the horizontal party square layout, whose only required child is a RecyclerView. inflate
 * creates the tree and passes its root to bind, which either returns the binding or throws naming
 * the missing id.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.party.R;

public final class PartySquareHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The single required child, searched for among the root's descendants by the id rv_party.
   */
  @NonNull
  public final RecyclerView rvParty;

  public PartySquareHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvParty) {
    this.rootView = rootView;
    this.rvParty = rvParty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartySquareHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the layout's root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_party_square_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartySquareHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing and reports its id.
    int id;
    missingId: {
      id = R.id.rv_party;
      RecyclerView rvParty = ViewBindings.findChildViewById(rootView, id);
      if (rvParty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PartySquareHorizontalBinding((ConstraintLayout) rootView, rvParty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

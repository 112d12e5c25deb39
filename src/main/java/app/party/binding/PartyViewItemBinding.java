/*
 * Binds the party view item layout, which wraps one PartyView inside a ConstraintLayout root.
 * inflate builds the item and passes its root to bind, which returns the binding or throws naming
 * the missing id.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.party.R;
import com.lanlatix.alrivio.party.view.PartyView;

public final class PartyViewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child reference, found among the root's descendants by the id party_view.
   */
  @NonNull
  public final PartyView partyView;

  public PartyViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PartyView partyView) {
    this.rootView = rootView;
    this.partyView = partyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the item's root, not parent, is handed to bind.
    View root = inflater.inflate(R.layout.item_party_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing and reports its id.
    int id;
    missingId: {
      id = R.id.party_view;
      PartyView partyView = ViewBindings.findChildViewById(rootView, id);
      if (partyView == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; any other type makes this cast throw.
      return new PartyViewItemBinding((ConstraintLayout) rootView, partyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when party_view was not found, so the message always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

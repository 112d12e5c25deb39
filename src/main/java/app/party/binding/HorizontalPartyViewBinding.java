/*
 * Wraps the item_horizontal_party_view layout, whose ConstraintLayout root holds a single required
 * PartyView. inflate creates the tree, adds it to the parent only when asked, and always returns
 * through bind. A caller therefore gets either a binding with both fields set or an exception.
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

public final class HorizontalPartyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public HorizontalPartyViewBinding(@NonNull ConstraintLayout rootView,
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
  public static HorizontalPartyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_party_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalPartyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Other bindings in this package use the same party_view id. The lookup is bounded to this
      // rootView, so only the PartyView inside this item is returned.
      id = R.id.party_view;
      PartyView partyView = ViewBindings.findChildViewById(rootView, id);
      if (partyView == null) {
        break missingId;
      }

      return new HorizontalPartyViewBinding((ConstraintLayout) rootView, partyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

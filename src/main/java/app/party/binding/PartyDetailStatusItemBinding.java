/*
 * Wraps the item_party_detail_status layout around one required PartyView under a ConstraintLayout
 * root. inflate hands every new tree to bind. bind either returns a binding with the PartyView
 * resolved or throws naming the party_view id, so callers never see a null field.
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

public final class PartyDetailStatusItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PartyView partyView;

  public PartyDetailStatusItemBinding(@NonNull ConstraintLayout rootView,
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
  public static PartyDetailStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params. The root it returns is the item
    // itself, which is what the cast in bind expects.
    View root = inflater.inflate(R.layout.item_party_detail_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDetailStatusItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.party_view;
      PartyView partyView = ViewBindings.findChildViewById(rootView, id);
      if (partyView == null) {
        break missingId;
      }

      // If the root is some other ViewGroup, this cast throws ClassCastException even though the
      // child was found.
      return new PartyDetailStatusItemBinding((ConstraintLayout) rootView, partyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

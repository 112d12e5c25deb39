/*
 * Binds the same two views as PartyRefreshListBinding, a SmartRefreshLayout and a RecyclerView
 * under a ConstraintLayout root. It uses the same refresh_layout and rv_party ids in the same
 * order. With no inflate method, bind must receive a root already inflated elsewhere, and it
 * returns a complete binding or throws.
 */
package app.party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.party.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PartyRefreshListCopyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvParty;

  public PartyRefreshListCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvParty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvParty = rvParty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyRefreshListCopyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_party;
      RecyclerView rvParty = ViewBindings.findChildViewById(rootView, id);
      if (rvParty == null) {
        break missingId;
      }

      // Both children have been found by this point. The only failure left is a root that is not a
      // ConstraintLayout, which throws ClassCastException.
      return new PartyRefreshListCopyBinding((ConstraintLayout) rootView, refreshLayout, rvParty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

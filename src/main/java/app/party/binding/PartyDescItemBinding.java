/*
 * Binds the item_party_desc layout: a title text view, a description text view and a divider view
 * inside a ConstraintLayout root. inflate produces the tree and passes it to bind. bind resolves
 * the three children in a fixed order and throws on the first one absent. Otherwise it stores them
 * as final fields, so callers can set text without further lookups.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.party.R;

public final class PartyDescItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPartyDesc;

  @NonNull
  public final AppCompatTextView tvPartyDescTitle;

  @NonNull
  public final View viewDivider;

  public PartyDescItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPartyDesc, @NonNull AppCompatTextView tvPartyDescTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvPartyDesc = tvPartyDesc;
    this.tvPartyDescTitle = tvPartyDescTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so attaching requires a parent.
    View root = inflater.inflate(R.layout.item_party_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDescItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The description is looked up before its title, so a layout missing both reports
      // tv_party_desc.
      id = R.id.tv_party_desc;
      AppCompatTextView tvPartyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyDesc == null) {
        break missingId;
      }

      id = R.id.tv_party_desc_title;
      AppCompatTextView tvPartyDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyDescTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // viewDivider is typed as plain View, so a view of any class with this id is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new PartyDescItemBinding((ConstraintLayout) rootView, tvPartyDesc, tvPartyDescTitle,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

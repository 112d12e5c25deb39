/*
 * Binds the party title item layout, which has a single required text view. inflate builds the
 * item and passes its root to bind, which returns the binding or throws naming the missing id.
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

public final class PartyTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child reference, found among the root's descendants by tv_party_title.
   */
  @NonNull
  public final AppCompatTextView tvPartyTitle;

  public PartyTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPartyTitle) {
    this.rootView = rootView;
    this.tvPartyTitle = tvPartyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the returned view stays the item's root rather than parent.
    View root = inflater.inflate(R.layout.item_party_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyTitleBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tv_party_title;
      AppCompatTextView tvPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyTitle == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; any other type makes this cast throw.
      return new PartyTitleBinding((ConstraintLayout) rootView, tvPartyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when tv_party_title was not found, so the message always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_party_footer layout, whose ConstraintLayout root has no child views to bind.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.party.R;

public final class PartyFooterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PartyFooterItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_party_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyFooterItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only check, and it is rejected with an
    // explicit NullPointerException before the cast. A non-null root that is not a
    // ConstraintLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PartyFooterItemBinding((ConstraintLayout) rootView);
  }
}

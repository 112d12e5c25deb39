/*
 * Wraps an already inflated view whose root is a ConstraintLayout holding a family_logo_view
 * child, and gives typed access to that child. Only bind is offered, so callers inflate the layout
 * themselves and pass its root in. bind throws when the child is missing.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;
import com.lanlatix.alrivio.module.family.view.FamilyLogoView;

public final class FamilyLogoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyLogoView familyLogoView;

  public FamilyLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyLogoView familyLogoView) {
    this.rootView = rootView;
    this.familyLogoView = familyLogoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast, even though the child lookup
      // succeeded.
      return new FamilyLogoBinding((ConstraintLayout) rootView, familyLogoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

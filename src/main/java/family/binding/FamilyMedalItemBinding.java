/*
 * Binds a list item layout that holds one FamilyMedalView. inflate builds the tree from
 * R.layout.item_family_medal, optionally adds it to a parent, and passes the root to bind. bind
 * finds medal_view and wraps both views, or throws a NullPointerException naming medal_view if it
 * is absent.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;
import com.lanlatix.alrivio.family.view.FamilyMedalView;

/**
 * 列表item，勋章
 * item_family_medal.xml
 */
public final class FamilyMedalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FamilyMedalView medalView;

  public FamilyMedalItemBinding(@NonNull ConstraintLayout root,
      @NonNull FamilyMedalView medalView) {
    this.root = root;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when true was requested, so parent supplies only LayoutParams. The
    // addView below performs the attach, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_family_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMedalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medal_view;
      FamilyMedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      return new FamilyMedalItemBinding((ConstraintLayout) rootView, medalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps item_couple_showcase_empty and exposes its root LinearLayout and the
 * empty_text view; bind throws if that view is absent.
 */
package couplebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;

/** The empty row of the couple showcase (CoupleShowcaseEmptyViewBinder). */
public final class CoupleShowcaseEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emptyText;

  private CoupleShowcaseEmptyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleShowcaseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params from the XML root are dropped; the three-argument form
    // with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleShowcaseEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the new row itself; attaching happens
    // below only when asked.
    View root = inflater.inflate(R.layout.item_couple_showcase_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleShowcaseEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, on break, the error below names exactly the id that
    // failed.
    missingId: {
      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      return new CoupleShowcaseEmptyBinding((LinearLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException instead of a null return, so callers never receive
    // a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

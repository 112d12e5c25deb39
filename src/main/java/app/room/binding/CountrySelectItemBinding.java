/*
 * Wraps a country list item whose only required child is one text view. inflate builds the item
 * from its layout and passes the new root to bind, which checks for that text view and returns the
 * binding.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class CountrySelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countryText;

  public CountrySelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countryText) {
    this.rootView = rootView;
    this.countryText = countryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the
    // explicit addView below does the adding. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_country;
      AppCompatTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // This fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new CountrySelectItemBinding((ConstraintLayout) rootView, countryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

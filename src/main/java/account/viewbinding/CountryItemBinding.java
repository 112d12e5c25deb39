/*
 * Holds typed references to the views of a country row, so callers reach the area code, the two
 * country-name texts and the flag image without looking them up again. inflate builds the row from
 * its layout and hands the root to bind. bind finds each child by id in a fixed order, then either
 * returns a filled instance or throws, naming the first id it could not find. Instances keep no
 * other state, and every field is set once in the constructor.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.account.R;

public final class CountryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView areaCode;

  @NonNull
  public final AppCompatTextView englishCountry;

  @NonNull
  public final AppCompatTextView localeCountry;

  @NonNull
  public final NetworkImageView nationalFlag;

  public CountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView areaCode, @NonNull AppCompatTextView englishCountry,
      @NonNull AppCompatTextView localeCountry, @NonNull NetworkImageView nationalFlag) {
    this.rootView = rootView;
    this.areaCode = areaCode;
    this.englishCountry = englishCountry;
    this.localeCountry = localeCountry;
    this.nationalFlag = nationalFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the row itself rather than the
    // parent, and bind needs the row as its root. Attaching then happens by hand when asked, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.area_code;
      // The id is stored before each lookup so that, after a break, it still names the view that
      // was not found.
      AppCompatTextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.english_country;
      AppCompatTextView englishCountry = ViewBindings.findChildViewById(rootView, id);
      if (englishCountry == null) {
        break missingId;
      }

      id = R.id.locale_country;
      AppCompatTextView localeCountry = ViewBindings.findChildViewById(rootView, id);
      if (localeCountry == null) {
        break missingId;
      }

      id = R.id.national_flag;
      NetworkImageView nationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all four children were found.
      return new CountryItemBinding((ConstraintLayout) rootView, areaCode, englishCountry,
          localeCountry, nationalFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

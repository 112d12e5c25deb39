/*
 * Binds a layout rooted in a SlideLayout to four required children: a title text, a RecyclerView
 * list, a search field and a plain View. bind returns a filled instance or throws for the first id
 * it cannot find. No inflate method exists, so callers supply an already inflated root.
 */
package account.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.widget.SlideLayout;

public final class ChooseCountryBinding implements ViewBinding {
  @NonNull
  public final SlideLayout rootView;

  @NonNull
  public final AppCompatTextView chooseCountry;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final View slideLine;

  public ChooseCountryBinding(@NonNull SlideLayout rootView,
      @NonNull AppCompatTextView chooseCountry, @NonNull RecyclerView countryList,
      @NonNull AppCompatEditText searchEdit, @NonNull View slideLine) {
    this.rootView = rootView;
    this.chooseCountry = chooseCountry;
    this.countryList = countryList;
    this.searchEdit = searchEdit;
    this.slideLine = slideLine;
  }

  @Override
  @NonNull
  public SlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order and stop at the first null. If country_list and slide_line are
      // both missing, country_list is the one reported.
      AppCompatTextView chooseCountry = ViewBindings.findChildViewById(rootView, R.id.choose_country);
      if (chooseCountry == null) {
        id = R.id.choose_country;
        break missingId;
      }
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, R.id.country_list);
      if (countryList == null) {
        id = R.id.country_list;
        break missingId;
      }
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, R.id.search_edit);
      if (searchEdit == null) {
        id = R.id.search_edit;
        break missingId;
      }
      View slideLine = ViewBindings.findChildViewById(rootView, R.id.slide_line);
      if (slideLine == null) {
        id = R.id.slide_line;
        break missingId;
      }
      // rootView is cast to SlideLayout only after every child is found, so a root of another type
      // fails with ClassCastException.
      return new ChooseCountryBinding((SlideLayout) rootView, chooseCountry, countryList, searchEdit,
          slideLine);
    }
    // The exception text carries the id's resource name, for example package:id/search_edit,
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

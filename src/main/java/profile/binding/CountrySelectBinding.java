/*
 * Binds a country selection screen whose ConstraintLayout root holds a top bar and a country list.
 * Both inflate forms end in bind on the freshly inflated root, with the short form passing no
 * parent. bind finds the list first and the top bar second, throwing with the resource name of
 * whichever is missing first.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.profile.R;

/**
 * View binding for {@link com.lanlatix.alrivio.profile.R.layout#activity_country_select}.
 */
public final class CountrySelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final CommonTopBar topBar;

  public CountrySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView countryList, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no container layout params and
    // is added to no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_country;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new CountrySelectBinding((ConstraintLayout) rootView, countryList, topBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view. For example, the name ends in rv_country when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

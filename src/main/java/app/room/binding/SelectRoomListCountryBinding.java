/*
 * Binds the country-selection screen for room lists: a ConstraintLayout root with a RecyclerView
 * of countries and a top bar. The one-argument inflate delegates to the three-argument form, which
 * creates the tree from R.layout.activity_select_room_list_country and passes its root to bind.
 * bind resolves the two children by id and throws if either is missing.
 */
package app.room.binding;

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
import com.lanlatix.alrivio.room.R;

public final class SelectRoomListCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final CommonTopBar topBar;

  public SelectRoomListCountryBinding(@NonNull ConstraintLayout rootView,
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
  public static SelectRoomListCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied and the view is returned
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRoomListCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned View is the layout root; addView on parent happens
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_room_list_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRoomListCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // countryList is read from R.id.rv_country, so the field name and the id do not match.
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

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SelectRoomListCountryBinding((ConstraintLayout) rootView, countryList, topBar);
    }
    // id names whichever of rv_country or top_bar was absent, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the item_country_room_list layout in typed final fields, so callers reach the
 * tab strip, the two pagers and the more-button area without doing their own id lookups. inflate
 * builds the layout and passes its root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind resolves the six child ids in a fixed order and builds the binding only
 * when every one is found; otherwise it throws, naming the first id it could not find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.commonui.viewpager.ChildViewPagerHost;
import com.lanlatix.alrivio.room.R;
import com.google.android.material.tabs.TabLayout;

public final class CountryRoomListItemBinding implements ViewBinding {
  /**
   * The layout's own root, returned unchanged by getRoot; bind obtains it by casting the view it
   * was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final TabLayout countryTabLayout;

  @NonNull
  public final View vMoreLeftMask;

  @NonNull
  public final ChildViewPagerHost vpCountryHost;

  @NonNull
  public final ViewPager2 vpCountryList;

  /**
   * Stores the references exactly as passed, without checks; only bind guarantees that each one
   * was found under rootView.
   */
  public CountryRoomListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnMore, @NonNull ConstraintLayout clMore,
      @NonNull TabLayout countryTabLayout, @NonNull View vMoreLeftMask,
      @NonNull ChildViewPagerHost vpCountryHost, @NonNull ViewPager2 vpCountryList) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.clMore = clMore;
    this.countryTabLayout = countryTabLayout;
    this.vMoreLeftMask = vMoreLeftMask;
    this.vpCountryHost = vpCountryHost;
    this.vpCountryList = vpCountryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false so the inflater returns the layout's root rather than the
    // parent, while parent is still used to build the root's layout params; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_country_room_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call, so that combination
      // needs a real ViewGroup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryRoomListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_more;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view carries the id.
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.country_tab_layout;
      TabLayout countryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryTabLayout == null) {
        break missingId;
      }

      id = R.id.v_more_left_mask;
      View vMoreLeftMask = ViewBindings.findChildViewById(rootView, id);
      if (vMoreLeftMask == null) {
        break missingId;
      }

      id = R.id.vp_country_host;
      ChildViewPagerHost vpCountryHost = ViewBindings.findChildViewById(rootView, id);
      if (vpCountryHost == null) {
        break missingId;
      }

      id = R.id.vp_country_list;
      ViewPager2 vpCountryList = ViewBindings.findChildViewById(rootView, id);
      if (vpCountryList == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded, and the cast requires the
      // layout's root to be a ConstraintLayout.
      return new CountryRoomListItemBinding((ConstraintLayout) rootView, btnMore, clMore,
          countryTabLayout, vMoreLeftMask, vpCountryHost, vpCountryList);
    }
    // id still holds the value assigned just before the break. For example, if btn_more and
    // cl_more are found but country_tab_layout is not, the message carries country_tab_layout's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

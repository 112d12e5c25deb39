/*
 * Gathers the views of a ConstraintLayout-rooted layout into final fields: an edit text, two image
 * views, two text views, an inner ConstraintLayout, a CommonTabLayout and a ViewPager2. bind
 * resolves each id under the given root in declaration order and leaves at the first missing one,
 * turning its id into a resource name for the thrown error. When all eight are found, it casts the
 * root and calls the constructor. getRoot later returns that same root.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.alrivio.music.R;

public final class LocalMusicSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addLocalButton;

  @NonNull
  public final AppCompatTextView searchCancel;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewPager;

  public LocalMusicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addLocalButton, @NonNull AppCompatTextView searchCancel,
      @NonNull AppCompatEditText searchEditText, @NonNull AppCompatImageView searchIcon,
      @NonNull ConstraintLayout searchLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull AppCompatTextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addLocalButton = addLocalButton;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalMusicSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so after a break id is exactly the lookup that
    // returned null. Views later in the order are never searched once an earlier one is missing.
    missingId: {
      // The field is called addLocalButton but its layout id is btn_add_local, so searching the
      // code for one name will not turn up the other.
      id = R.id.btn_add_local;
      AppCompatImageView addLocalButton = ViewBindings.findChildViewById(rootView, id);
      if (addLocalButton == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      AppCompatTextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last. A root of another type therefore fails with a
      // ClassCastException, and only after every child has been found.
      return new LocalMusicSearchBinding((ConstraintLayout) rootView, addLocalButton, searchCancel,
          searchEditText, searchIcon, searchLayout, tabLayout, title, viewPager);
    }
    // The block label and this local variable share the name missingId. Java keeps labels and
    // variables in separate namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

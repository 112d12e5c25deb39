/*
 * Gives typed access to the views of the store activity layout. Either inflate method builds the
 * view tree from R.layout.activity_store and hands its root to bind. bind finds four required
 * child views by ID and throws a NullPointerException naming the first one that is absent. All
 * five fields are final and set once by the constructor, and getRoot returns the ConstraintLayout
 * that bind received.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.alrivio.store.R;

/**
 * activity_store.xml
 */
public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final View backClickArea;

  @NonNull
  public final ViewPager2 pager;

  public ActivityStoreBinding(@NonNull ConstraintLayout root, @NonNull ImageView backIv,
      @NonNull CommonTabLayout tabLayout, @NonNull ViewPager2 pager, @NonNull View backClickArea) {
    this.root = root;
    this.backIv = backIv;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.backClickArea = backClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its LayoutParams are applied to the root, and the attach
    // is done by hand below. This means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is set before each one, so a break leaves id holding the
    // first missing view. For example, if backIv is found but the tab layout is not, the message
    // names common_tab_layout.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.store_view_page;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.view_back_click_area;
      View backClickArea = ViewBindings.findChildViewById(rootView, id);
      if (backClickArea == null) {
        break missingId;
      }

      return new ActivityStoreBinding((ConstraintLayout) rootView, backIv, tabLayout, pager,
          backClickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

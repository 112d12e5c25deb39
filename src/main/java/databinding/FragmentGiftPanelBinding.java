/*
 * Binds the gift panel's root with three children found by id: a backpack image, a tab row and a
 * ViewPager2. inflate builds the view tree and hands it to bind. bind is the only caller of the
 * private constructor, so a binding exists only after all three lookups succeed.
 */
package databinding;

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
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.gift.R;

/** View binding of layout fragment_gift_panel. */
public final class FragmentGiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backpackIv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentGiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backpackIv, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backpackIv = backpackIv;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater ignores the root's layout_ attributes.
   */
  @NonNull
  public static FragmentGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view the panel root, which bind
    // needs; attaching happens afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftPanelBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block breaks it still holds the failing id for the
    // message.
    int id;
    missingId: {
      id = R.id.backpack_iv;
      AppCompatImageView backpackIv = ViewBindings.findChildViewById(rootView, id);
      if (backpackIv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // ConstraintLayout cast on the root; a different root type throws here.
      return new FragmentGiftPanelBinding((ConstraintLayout) rootView, backpackIv, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

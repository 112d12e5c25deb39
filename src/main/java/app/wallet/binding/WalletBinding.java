/*
 * Inflates or wraps the main wallet screen and holds its back button with a separate back click
 * area, a top section, tab layout, history icon and a pager. Both inflate overloads pass the new
 * root to bind, which looks up six required children by id in a fixed order. A complete set yields
 * a binding with all seven final references; the first absent id instead yields an exception
 * naming it. Connecting the tabs to the pager and wiring the click targets are left to the caller.
 */
package app.wallet.binding;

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
import com.lanlatix.alrivio.wallet.R;

public final class WalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final View backClickArea;

  @NonNull
  public final ViewPager2 walletPager;

  public WalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout topLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull ImageView historyIcon, @NonNull View backClickArea,
      @NonNull ViewPager2 walletPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.topLayout = topLayout;
    this.tabLayout = tabLayout;
    this.historyIcon = historyIcon;
    this.backClickArea = backClickArea;
    this.walletPager = walletPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which bind
    // needs for its cast; when attachToParent is true, addView attaches the root explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the message: if only wallet_view_page is absent, all five earlier lookups
    // succeed and id ends at R.id.wallet_view_page; if back is absent, the block is left at once.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.view_back_click_area;
      View backClickArea = ViewBindings.findChildViewById(rootView, id);
      if (backClickArea == null) {
        break missingId;
      }

      id = R.id.wallet_view_page;
      ViewPager2 walletPager = ViewBindings.findChildViewById(rootView, id);
      if (walletPager == null) {
        break missingId;
      }

      // backButton and historyIcon are both ImageView, so swapping them in this call would still
      // compile; the root cast throws ClassCastException for a non-ConstraintLayout root.
      return new WalletBinding((ConstraintLayout) rootView, backButton, topLayout, tabLayout,
          historyIcon, backClickArea, walletPager);
    }
    // Only the breaks lead here, and getResourceName converts the int id into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

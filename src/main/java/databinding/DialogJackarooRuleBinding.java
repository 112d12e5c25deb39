/*
 * Binds the close button, tabs and pager of dialog_oblanex_rule. inflate inflates the layout and
 * passes the root to bind. bind performs all three lookups, then throws one fixed
 * NullPointerException if any result is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.R;

/**
 * View binding of dialog_oblanex_rule (OblanexRuleDialog): close, the tabs and their pages.
 */
public final class DialogJackarooRuleBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogJackarooRuleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent carries no nullability annotation, but attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogJackarooRuleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_oblanex_rule, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogJackarooRuleBinding bind(@NonNull View rootView) {
    // Plain findViewById, which also matches the root and returns null for an id not present in
    // the tree.
    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
    TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
    ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
    // The one message covers any of the three being null, so finding the failing id means checking
    // iv_close, tab_layout and view_pager in the layout.
    if (ivClose == null || tabLayout == null || viewPager == null) {
      throw new NullPointerException("Missing required view in dialog_oblanex_rule");
    }
    return new DialogJackarooRuleBinding((ConstraintLayout) rootView, ivClose, tabLayout, viewPager);
  }
}

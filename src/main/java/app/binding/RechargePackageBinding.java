/*
 * Binds a ConstraintLayout root to thirteen children, one of which is wrapped by
 * PackageCountDownBinding, so the package_count_down subtree is held as a nested binding rather
 * than a raw view. bind looks the ids up in the order the fields are declared, stops at the first
 * one that is missing and throws a NullPointerException naming it. When all are found it returns a
 * binding whose fields stay fixed for its lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.operation.R;

public final class RechargePackageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout claimBtn;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ConstraintLayout contentCl;

  /**
   * Holds the nested binding built from the package_count_down view, not that view itself.
   */
  @NonNull
  public final PackageCountDownBinding packageCountDown;

  @NonNull
  public final AppCompatTextView purchaseBtn;

  @NonNull
  public final AutoMarqueeTextView rechargeTip;

  @NonNull
  public final AppCompatTextView rules;

  @NonNull
  public final AppCompatTextView rulesTip;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Declared as an AppCompatImageView, so whatever its name suggests, this field offers only
   * image-view methods.
   */
  @NonNull
  public final AppCompatImageView svgaRecharge;

  @NonNull
  public final AppCompatImageView titleIcon;

  public RechargePackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout claimBtn, @NonNull AppCompatImageView closeBtn,
      @NonNull ConstraintLayout contentCl, @NonNull PackageCountDownBinding packageCountDown,
      @NonNull AppCompatTextView purchaseBtn, @NonNull AutoMarqueeTextView rechargeTip,
      @NonNull AppCompatTextView rules, @NonNull AppCompatTextView rulesTip,
      @NonNull RecyclerView rvPackage, @NonNull ConstraintLayout scrollContent,
      @NonNull ScrollView scrollView, @NonNull AppCompatImageView svgaRecharge,
      @NonNull AppCompatImageView titleIcon) {
    this.rootView = rootView;
    this.claimBtn = claimBtn;
    this.closeBtn = closeBtn;
    this.contentCl = contentCl;
    this.packageCountDown = packageCountDown;
    this.purchaseBtn = purchaseBtn;
    this.rechargeTip = rechargeTip;
    this.rules = rules;
    this.rulesTip = rulesTip;
    this.rvPackage = rvPackage;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.svgaRecharge = svgaRecharge;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePackageBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.claim_btn;
      FrameLayout claimBtn = ViewBindings.findChildViewById(rootView, id);
      if (claimBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.package_count_down;
      // Fetched as a plain View because its only use is as the argument to
      // PackageCountDownBinding.bind below.
      View packageCountDown = ViewBindings.findChildViewById(rootView, id);
      if (packageCountDown == null) {
        break missingId;
      }
      // Runs in the middle of the lookup chain, after the null check: anything this call throws
      // leaves bind directly, before purchase_btn and the later ids are checked, and skips the
      // missing-id report.
      PackageCountDownBinding binding_packageCountDown = PackageCountDownBinding.bind(packageCountDown);

      id = R.id.purchase_btn;
      AppCompatTextView purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.recharge_tip;
      AutoMarqueeTextView rechargeTip = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTip == null) {
        break missingId;
      }

      id = R.id.rules;
      AppCompatTextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.rules_tip;
      AppCompatTextView rulesTip = ViewBindings.findChildViewById(rootView, id);
      if (rulesTip == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      // scroll_content is looked up before scroll_view, and both from the same root, so this
      // lookup does not depend on where scroll_content sits relative to scroll_view.
      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.svga_recharge;
      AppCompatImageView svgaRecharge = ViewBindings.findChildViewById(rootView, id);
      if (svgaRecharge == null) {
        break missingId;
      }

      id = R.id.title_icon;
      AppCompatImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // binding_packageCountDown, not the raw view, fills the packageCountDown slot; the root cast
      // here throws ClassCastException if the root is not a ConstraintLayout.
      return new RechargePackageBinding((ConstraintLayout) rootView, claimBtn, closeBtn, contentCl,
          binding_packageCountDown, purchaseBtn, rechargeTip, rules, rulesTip, rvPackage,
          scrollContent, scrollView, svgaRecharge, titleIcon);
    }
    // id holds the value set just before the failing lookup; for example, with claim_btn,
    // close_btn and content_cl found and package_count_down missing, the message names
    // package_count_down and PackageCountDownBinding.bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

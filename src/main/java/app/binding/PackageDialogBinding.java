/*
 * Binds an inflated dialog layout whose ConstraintLayout root holds an inner content container,
 * five NetworkImageViews, a RecyclerView, two texts, a plain click-area View and one included
 * count-down layout. The included layout is exposed through its own binding class. There is no
 * inflate method, so the caller supplies the root to bind. bind checks all 11 children in order,
 * stops at the first absent one, and otherwise casts the root and fills the final fields. The
 * binding only locates views; it loads no images, sets no adapter and attaches no listeners.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.operation.R;
import com.lanlatix.alrivio.operation.databinding.LayoutNewYearRechargeGiftCountDownBinding;

public final class PackageDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is an inner container found beneath rootView, so it is a different view from the root
     * even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final NetworkImageView ivLimitTime;

    @NonNull
    public final NetworkImageView netBtnRechargeBg;

    @NonNull
    public final NetworkImageView netCloseIc;

    @NonNull
    public final NetworkImageView netDialogBg;

    @NonNull
    public final NetworkImageView netPromoteSales;

    /**
     * Holds a binding, not a view. bind builds it by passing the view found under
     * package_count_down to that layout's own bind method.
     */
    @NonNull
    public final LayoutNewYearRechargeGiftCountDownBinding packageCountDown;

    /**
     * Only located here. Any adapter or layout manager for it has to be set by the code that uses
     * this binding.
     */
    @NonNull
    public final RecyclerView rvPackage;

    @NonNull
    public final AppCompatTextView tvRecharge;

    @NonNull
    public final AppCompatTextView tvSeeMore;

    /**
     * Typed as plain View, so any view class under view_recharge_click_area passes without a type
     * check.
     */
    @NonNull
    public final View viewRechargeClickArea;

    /**
     * Stores the 12 arguments positionally without checking them. Five of them share the
     * NetworkImageView type, so swapping two of those still compiles and leaves the wrong image in
     * each field.
     */
    public PackageDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentCl, @NonNull NetworkImageView ivLimitTime,
            @NonNull NetworkImageView netBtnRechargeBg, @NonNull NetworkImageView netCloseIc,
            @NonNull NetworkImageView netDialogBg, @NonNull NetworkImageView netPromoteSales,
            @NonNull LayoutNewYearRechargeGiftCountDownBinding packageCountDown, @NonNull RecyclerView rvPackage,
            @NonNull AppCompatTextView tvRecharge, @NonNull AppCompatTextView tvSeeMore,
            @NonNull View viewRechargeClickArea) {
        this.rootView = rootView;
        this.contentCl = contentCl;
        this.ivLimitTime = ivLimitTime;
        this.netBtnRechargeBg = netBtnRechargeBg;
        this.netCloseIc = netCloseIc;
        this.netDialogBg = netDialogBg;
        this.netPromoteSales = netPromoteSales;
        this.packageCountDown = packageCountDown;
        this.rvPackage = rvPackage;
        this.tvRecharge = tvRecharge;
        this.tvSeeMore = tvSeeMore;
        this.viewRechargeClickArea = viewRechargeClickArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackageDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Lookups run in alphabetical order of id, matching the constructor's argument order. If
        // both net_close_ic and tv_recharge are absent, only net_close_ic is reported.
        missingId: {
            id = R.id.content_cl;
            ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.iv_limit_time;
            // Each NetworkImageView has its own id and its own check. The generic result is
            // checked against NetworkImageView at the assignment, so a view of another class under
            // the id throws ClassCastException here.
            NetworkImageView ivLimitTime = ViewBindings.findChildViewById(rootView, id);
            if (ivLimitTime == null) {
                break missingId;
            }

            id = R.id.net_btn_recharge_bg;
            NetworkImageView netBtnRechargeBg = ViewBindings.findChildViewById(rootView, id);
            if (netBtnRechargeBg == null) {
                break missingId;
            }

            id = R.id.net_close_ic;
            NetworkImageView netCloseIc = ViewBindings.findChildViewById(rootView, id);
            if (netCloseIc == null) {
                break missingId;
            }

            id = R.id.net_dialog_bg;
            NetworkImageView netDialogBg = ViewBindings.findChildViewById(rootView, id);
            if (netDialogBg == null) {
                break missingId;
            }

            id = R.id.net_promote_sales;
            NetworkImageView netPromoteSales = ViewBindings.findChildViewById(rootView, id);
            if (netPromoteSales == null) {
                break missingId;
            }

            id = R.id.package_count_down;
            // The included count-down layout is found as a plain View under the id of its include,
            // and it must be non-null before it is bound.
            View packageCountDown = ViewBindings.findChildViewById(rootView, id);
            if (packageCountDown == null) {
                break missingId;
            }
            // The nested bind runs immediately. Anything it throws propagates from here, before
            // rv_package and the later ids are looked up, and does not go through the missing-id
            // message below.
            LayoutNewYearRechargeGiftCountDownBinding bindingPackageCountDown = LayoutNewYearRechargeGiftCountDownBinding.bind(packageCountDown);

            id = R.id.rv_package;
            RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
            if (rvPackage == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            AppCompatTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tv_see_more;
            AppCompatTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }

            id = R.id.view_recharge_click_area;
            View viewRechargeClickArea = ViewBindings.findChildViewById(rootView, id);
            if (viewRechargeClickArea == null) {
                break missingId;
            }

            // Reached only when all 11 children were found. The count-down is passed as its
            // binding object, and the root is cast last, so a non-ConstraintLayout root throws
            // ClassCastException at this point.
            return new PackageDialogBinding((ConstraintLayout) rootView, contentCl, ivLimitTime,
                    netBtnRechargeBg, netCloseIc, netDialogBg, netPromoteSales,
                    bindingPackageCountDown, rvPackage, tvRecharge, tvSeeMore, viewRechargeClickArea);
        }
        // Suppose content_cl through rv_package are all present and tv_recharge is missing. Then
        // id equals R.id.tv_recharge here, and the thrown message ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.operation.R;
import com.lanlatix.alrivio.operation.databinding.LayoutNewYearRechargeGiftCountDownBinding;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * The views of dialog_new_year_recharge_gift that the code binds.
 */
public final class DialogTortaRoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView netDialogBg;

  @NonNull
  public final TextView seeMoreText;

  @NonNull
  public final NetworkImageView netCloseIc;

  @NonNull
  public final NetworkImageView netBtnRechargeBg;

  @NonNull
  public final NetworkImageView netPromoteSales;

  @NonNull
  public final View rechargeClickArea;

  @NonNull
  public final NetworkImageView ivLimitTime;

  @NonNull
  public final RecyclerView packageList;

  @NonNull
  public final TextView rechargeText;

  @NonNull
  public final LayoutNewYearRechargeGiftCountDownBinding countDown;

  private DialogTortaRoBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView netDialogBg, @NonNull TextView seeMoreText, @NonNull NetworkImageView netCloseIc, @NonNull NetworkImageView netBtnRechargeBg, @NonNull NetworkImageView netPromoteSales, @NonNull View rechargeClickArea, @NonNull NetworkImageView ivLimitTime, @NonNull RecyclerView packageList, @NonNull TextView rechargeText, @NonNull LayoutNewYearRechargeGiftCountDownBinding countDown) {
    this.rootView = rootView;
    this.netDialogBg = netDialogBg;
    this.seeMoreText = seeMoreText;
    this.netCloseIc = netCloseIc;
    this.netBtnRechargeBg = netBtnRechargeBg;
    this.netPromoteSales = netPromoteSales;
    this.rechargeClickArea = rechargeClickArea;
    this.ivLimitTime = ivLimitTime;
    this.packageList = packageList;
    this.rechargeText = rechargeText;
    this.countDown = countDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTortaRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTortaRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_year_recharge_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTortaRoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.net_dialog_bg;
      NetworkImageView netDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (netDialogBg == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      id = R.id.net_close_ic;
      NetworkImageView netCloseIc = ViewBindings.findChildViewById(rootView, id);
      if (netCloseIc == null) {
        break missingId;
      }

      id = R.id.net_btn_recharge_bg;
      NetworkImageView netBtnRechargeBg = ViewBindings.findChildViewById(rootView, id);
      if (netBtnRechargeBg == null) {
        break missingId;
      }

      id = R.id.net_promote_sales;
      NetworkImageView netPromoteSales = ViewBindings.findChildViewById(rootView, id);
      if (netPromoteSales == null) {
        break missingId;
      }

      id = R.id.view_recharge_click_area;
      View rechargeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (rechargeClickArea == null) {
        break missingId;
      }

      id = R.id.iv_limit_time;
      NetworkImageView ivLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitTime == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView packageList = ViewBindings.findChildViewById(rootView, id);
      if (packageList == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView rechargeText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeText == null) {
        break missingId;
      }

      id = R.id.package_count_down;
      View countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }
      LayoutNewYearRechargeGiftCountDownBinding countDown = LayoutNewYearRechargeGiftCountDownBinding.bind(countDownView);

      return new DialogTortaRoBinding((LinearLayout) rootView, netDialogBg, seeMoreText, netCloseIc, netBtnRechargeBg, netPromoteSales, rechargeClickArea, ivLimitTime, packageList, rechargeText, countDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

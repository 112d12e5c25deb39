/*
 * Wraps a recharge history view tree and exposes its refresh layout, list and tip text as typed
 * fields. bind searches for the three required children by id in a fixed order and throws, naming
 * the first one absent; there is no inflate method, so the tree must already exist.
 */
package app.wallet.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RechargeHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound from R.id.rv_recharge, not the rv_recharge_list id the other recharge screens use for
   * their lists.
   */
  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final AppCompatTextView historyTip;

  public RechargeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rechargeList,
      @NonNull AppCompatTextView historyTip) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rechargeList = rechargeList;
    this.historyTip = historyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If refresh_layout is absent, id stays at R.id.refresh_layout and neither later view is
    // searched.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_recharge;
      RecyclerView rechargeList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.tv_history_tip;
      AppCompatTextView historyTip = ViewBindings.findChildViewById(rootView, id);
      if (historyTip == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new RechargeHistoryBinding((ConstraintLayout) rootView, refreshLayout, rechargeList,
          historyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

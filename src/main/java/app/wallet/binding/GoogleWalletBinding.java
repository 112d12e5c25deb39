/*
 * Creates or wraps the Google wallet screen and exposes its recharge list and top bar. Both
 * inflate overloads end in bind, which finds the two required children by id, checking the list
 * first, and throws naming whichever is absent first.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.wallet.R;

public final class GoogleWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final CommonTopBar topBar;

  public GoogleWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rechargeList, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.rechargeList = rechargeList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only shapes the layout params and
    // inflate returns the layout root rather than parent; addView then attaches it, and bind
    // receives the root it needs.
    View root = inflater.inflate(R.layout.activity_google_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both rv_recharge_list and top_bar are absent, id stays at R.id.rv_recharge_list and
    // top_bar is never searched.
    missingId: {
      id = R.id.rv_recharge_list;
      RecyclerView rechargeList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new GoogleWalletBinding((ConstraintLayout) rootView, rechargeList, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

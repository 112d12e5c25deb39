/*
 * Wraps an already inflated tree with a ConstraintLayout root and exposes a SmartRefreshLayout and
 * a RecyclerView found below it. bind looks up refresh_layout first and rv_good second and either
 * returns both in a new instance or throws naming the first one missing. There is no inflate
 * method, so the caller inflates the layout and passes its root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.store.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GoodListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGood;

  public GoodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGood) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvGood = rvGood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // If refresh_layout is missing, the break happens here and rv_good is never looked up, so
      // the message can name only refresh_layout.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_good;
      RecyclerView rvGood = ViewBindings.findChildViewById(rootView, id);
      if (rvGood == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GoodListBinding((ConstraintLayout) rootView, refreshLayout, rvGood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

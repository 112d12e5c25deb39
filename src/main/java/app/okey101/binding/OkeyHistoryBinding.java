/*
 * Binds the activity_okey101_history layout to typed fields. These cover a top ConstraintLayout,
 * an image view under iv_back, a RecyclerView and a CommonEmptyErrorView. inflate produces the
 * view tree and delegates to bind. bind checks the four ids in a fixed order and returns a binding
 * only when all four are present. Otherwise it throws a NullPointerException carrying the resource
 * name of the first id not found.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.okey101.R;

public final class OkeyHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final CommonEmptyErrorView vEmpty;

  /**
   * Keeps the references exactly as passed; nothing here checks them for null.
   */
  public OkeyHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvHistory,
      @NonNull CommonEmptyErrorView vEmpty) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.rvHistory = rvHistory;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OkeyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OkeyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root still picks up parent's layout params; the manual
    // addView runs only for attachToParent true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_okey101_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OkeyHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in the order of the fields, so when several are missing the error
      // names cl_top first.
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.v_empty;
      CommonEmptyErrorView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new OkeyHistoryBinding((ConstraintLayout) rootView, clTop, ivBack, rvHistory, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps typed, final references to the child views of the activity_family_join_apply layout. Both
 * inflate methods inflate that layout and hand its root to bind. bind finds five required children
 * by id, casts the root to ConstraintLayout and passes them all to the constructor. If any child
 * is absent, bind throws a NullPointerException naming the first id that failed, so a layout edit
 * that drops one of these ids fails at bind time.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.family.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFamilyJoinApplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.apply_list, so the field name does not match the layout id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final CommonTopBar topBar;

  public ActivityFamilyJoinApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull CommonEmptyErrorView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tipText,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.list = list;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.tipText = tipText;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityFamilyJoinApplyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // searched. Checks run in this order, so if both refresh_layout and top_bar were absent, only
    // refresh_layout would be named.
    missingId: {
      id = R.id.apply_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new ActivityFamilyJoinApplyBinding((ConstraintLayout) rootView, list, emptyView,
          refreshLayout, tipText, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent. Attaching happens by hand below, where a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_family_join_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

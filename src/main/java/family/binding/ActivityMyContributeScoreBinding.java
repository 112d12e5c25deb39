/*
 * Keeps typed, final references to the child views of the activity_my_contribute_score layout. The
 * inflate methods inflate that layout and pass its root to bind. bind finds six required children
 * by id, casts the root to ConstraintLayout and calls the constructor. An absent child makes bind
 * throw a NullPointerException naming the first id that failed, in the order checked below.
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

public final class ActivityMyContributeScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and found under R.id.content_layout; it is a
   * separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView scoreList;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final CommonTopBar topBar;

  public ActivityMyContributeScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CommonEmptyErrorView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView scoreList,
      @NonNull AppCompatTextView tipText, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.scoreList = scoreList;
    this.tipText = tipText;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityMyContributeScoreBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its resource name.
    int id;
    // Breaking out of this block skips the return and reaches the error path with id left at the
    // lookup that failed. For example, a layout lacking score_list yields a message with the
    // resource name of R.id.score_list.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.score_list;
      RecyclerView scoreList = ViewBindings.findChildViewById(rootView, id);
      if (scoreList == null) {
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

      // Every lookup succeeded here; the root cast throws ClassCastException if the root view is
      // not a ConstraintLayout.
      return new ActivityMyContributeScoreBinding((ConstraintLayout) rootView, contentLayout,
          emptyView, refreshLayout, scoreList, tipText, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMyContributeScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyContributeScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_contribute_score, parent, false);
    // The root is added by hand only when asked; parent must then be non-null, or addView throws a
    // NullPointerException.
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

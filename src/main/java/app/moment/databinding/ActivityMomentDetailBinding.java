/*
 * Gives the moment detail screen typed, non-null handles to its top bar, refresh layout, list,
 * bottom bar and reply text under a LinearLayout root. Both inflate overloads end in bind, which
 * looks each view up by id in a fixed order and throws on the first one absent, so a returned
 * instance never holds a null field.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the activity_moment_detail layout: the detail page of one moment (the moment, its likes and comments, the comment entry).
 */
public final class ActivityMomentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final AppCompatTextView tvReply;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private ActivityMomentDetailBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBar topBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDetail, @NonNull LinearLayout clBottom, @NonNull AppCompatTextView tvReply) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.refreshLayout = refreshLayout;
    this.rvDetail = rvDetail;
    this.clBottom = clBottom;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false so that parent only supplies layout parameters; attaching
    // is done below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_moment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first view not found; this
      // order decides which missing view gets reported.
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      AppCompatTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      return new ActivityMomentDetailBinding((LinearLayout) rootView, topBar, refreshLayout, rvDetail, clBottom, tvReply);
    }
    // Reached only by a break: with refresh_layout absent, id still holds R.id.refresh_layout and
    // the message ends in that id's full name, of the form package:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

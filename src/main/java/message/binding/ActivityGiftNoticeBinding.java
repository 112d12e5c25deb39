/*
 * Binds the activity_gift_notice layout, exposing a refresh container, a RecyclerView, a top bar
 * and a text view as final fields. inflate creates the tree and passes it to bind. bind checks
 * four ids in order and either returns a complete binding or throws for the first id it cannot
 * find.
 */
package message.binding;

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

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGiftNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvRule;

  public ActivityGiftNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMessage,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvRule) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvMessage = rvMessage;
    this.topBar = topBar;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the attach, if asked for, is the addView call below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gift_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_message;
      // rvMessage is searched for from the root, not from inside refreshLayout, so it is found
      // wherever it sits beneath the root.
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new ActivityGiftNoticeBinding((ConstraintLayout) rootView, refreshLayout, rvMessage,
          topBar, tvRule);
    }
    // For example, if top_bar is absent, refresh_layout and rv_message are found, id is left as
    // R.id.top_bar, tv_rule is never checked, and the message names top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

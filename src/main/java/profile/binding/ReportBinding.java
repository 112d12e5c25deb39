/*
 * Binds R.layout.activity_report to a ConstraintLayout root and three children: a FrameLayout, a
 * CommonTopBar and a CommonEmptyErrorView. The single-argument inflate delegates to the
 * three-argument one, which inflates without attaching, adds the root to parent on request and
 * hands it to bind. bind returns the binding only when all three ids resolve.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.profile.R;

public final class ReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final CommonEmptyErrorView viewError;

  /**
   * Assigns references unchecked; callers going through bind get only views that were found.
   */
  public ReportBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull CommonTopBar topBar, @NonNull CommonEmptyErrorView viewError) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.topBar = topBar;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false means inflate returns the layout's own root, which bind needs; attaching
    // follows when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Order is fl_content, top_bar, view_error; the first one absent decides the message, so
    // view_error is named only when the other two were found.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_error;
      CommonEmptyErrorView viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      return new ReportBinding((ConstraintLayout) rootView, flContent, topBar, viewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an existing view that holds the middle top bar, giving typed access to its
 * ConstraintLayout container and CommonTopBar. With no inflate, a caller must pass an already
 * inflated root to bind, which looks up both children and throws on the first absent one.
 */
package couple.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.couple.R;

public final class TopBarMidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBarMid;

  @NonNull
  public final CommonTopBar topBar;

  public TopBarMidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBarMid, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.clTopBarMid = clTopBarMid;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; clTopBarMid is a separate child found by ID, and if it is
   * absent, top_bar is not searched and the error names cl_top_bar_mid.
   */
  @NonNull
  public static TopBarMidBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cl_top_bar_mid;
      ConstraintLayout clTopBarMid = ViewBindings.findChildViewById(rootView, id);
      if (clTopBarMid == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new TopBarMidBinding((ConstraintLayout) rootView, clTopBarMid, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

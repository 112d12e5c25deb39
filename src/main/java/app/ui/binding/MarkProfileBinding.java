/*
 * Wraps a layout whose root is a horizontal scroll view containing a mark profile view. bind casts
 * the root, looks up the mpv_mark child, and either returns the wrapper or throws with the missing
 * id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.rank.view.MarkProfileView;

/**
 * A typed wrapper for the view binding of a scrolling layout holding a {@link MarkProfileView}.
 */
public final class MarkProfileBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final MarkProfileView markProfile;

  public MarkProfileBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull MarkProfileView markProfile) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.markProfile = markProfile;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkProfileBinding bind(@NonNull View rootView) {
    // The root itself is also the scroll view; a missing child breaks out with its id.
    HorizontalScrollView svRootView;
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before mpv_mark is checked.
      svRootView = (HorizontalScrollView) rootView;

      id = R.id.mpv_mark;
      // The lookup searches the root's children, not the root itself, which is why the scroll view
      // is taken by cast instead of by id.
      MarkProfileView markProfile = ViewBindings.findChildViewById(rootView, id);
      if (markProfile == null) {
        break missingId;
      }

      return new MarkProfileBinding((HorizontalScrollView) rootView, svRootView, markProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout root that contains one HallofFameTagView. inflate creates the view from its
 * item layout, optionally adds it to parent, and calls bind. bind finds the tag view by id and
 * returns the binding, or throws a NullPointerException naming hall_of_fame_tag_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.profile.view.HallofFameTagView;

public final class HallOfFameTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final HallofFameTagView hallOfFameTagView;

  public HallOfFameTagBinding(@NonNull FrameLayout root,
      @NonNull HallofFameTagView hallOfFameTagView) {
    this.root = root;
    this.hallOfFameTagView = hallOfFameTagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HallOfFameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hallo_fame_tag_layout, parent, false);
    // The view is added here rather than through inflate's attach flag, so that the returned value
    // stays the inflated root, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout; the cast happens only after the tag view has been found.
   */
  @NonNull
  public static HallOfFameTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hall_of_fame_tag_view;
      HallofFameTagView hallOfFameTagView = ViewBindings.findChildViewById(rootView, id);
      if (hallOfFameTagView == null) {
        break missingId;
      }

      return new HallOfFameTagBinding((FrameLayout) rootView, hallOfFameTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

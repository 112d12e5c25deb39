/*
 * Binds layout_level_medal_preview, whose root FrameLayout is also exposed as layout, so both
 * fields refer to the same object. inflate creates the root and calls bind, which checks it for
 * null and casts it.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.level.R;

public final class LayoutLevelMedalPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  public LayoutLevelMedalPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLevelMedalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_level_medal_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLevelMedalPreviewBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is caught here and reported with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is looked up; the root itself is the layout and must be a FrameLayout, or a
    // ClassCastException is thrown.
    FrameLayout layout = (FrameLayout) rootView;

    return new LayoutLevelMedalPreviewBinding((FrameLayout) rootView, layout);
  }
}

/*
 * Binds a progress bar made of a background image and a ProgressDrawableView inside a
 * ConstraintLayout. The layout is inflated straight into a parent supplied by the caller. inflate
 * attaches the layout to that parent and then binds against the parent itself, so the binding's
 * root is the parent rather than a view from the layout.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.okey101.R;
import com.lanlatix.alrivio.okey101.widget.ProgressDrawableView;

/**
 * A layout inflated into its parent, which contains the progress bar background and
 * ProgressDrawableView.
 */
public final class ProgressBarBinding implements ViewBinding {
  /**
   * rootView is typed only as View. After inflate it is the parent passed in; after a direct bind
   * it is whatever view was given.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final AppCompatImageView ivProgressBg;

  @NonNull
  public final ProgressDrawableView vProgress;

  public ProgressBarBinding(@NonNull View rootView, @NonNull ConstraintLayout clProgress,
      @NonNull AppCompatImageView ivProgressBg, @NonNull ProgressDrawableView vProgress) {
    this.rootView = rootView;
    this.clProgress = clProgress;
    this.ivProgressBg = ivProgressBg;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory here, so a null parent is rejected with the message parent before any
   * inflation happens.
   */
  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent because parent is non-null, so no
    // addView call follows.
    inflater.inflate(R.layout.layout_okey101_progress_bar, parent);
    // bind searches all of parent's descendants, so if another child of parent with the same ids
    // comes earlier, findChildViewById returns that child's views instead.
    return bind(parent);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.iv_progress_bg;
      AppCompatImageView ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ProgressDrawableView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // No cast is made here, so any View type can serve as the root, unlike the ConstraintLayout
      // roots of the other bindings.
      return new ProgressBarBinding(rootView, clProgress, ivProgressBg, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the backpack empty-state layout, a FrameLayout holding one CommonEmptyErrorView, to typed
 * fields. Both inflate overloads inflate without attaching and pass the root to bind. bind throws
 * with the resource name when the empty_error_view child cannot be found.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.backpack.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Typed references to the views of backpack_empty_state_item (written for this build, in the form of a generated view binding).
 */
public final class BackpackEmptyStateItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public BackpackEmptyStateItemBinding(@NonNull FrameLayout rootView, @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackpackEmptyStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackpackEmptyStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.backpack_empty_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackpackEmptyStateItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required; if it is not found, the block is left with id naming it, for the
    // exception below.
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new BackpackEmptyStateItemBinding((FrameLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

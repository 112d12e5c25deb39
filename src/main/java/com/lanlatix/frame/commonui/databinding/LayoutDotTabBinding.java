/*
 * Binds layout_dot_tab, a FrameLayout root holding the dot_tab_layout TabLayout. inflate builds
 * the views and hands the root to bind. bind finds the TabLayout by id and returns the binding, or
 * throws a NullPointerException naming dot_tab_layout if it is absent.
 */
package com.lanlatix.frame.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.frame.commonui.R;

/** Binding of layout_dot_tab (root FrameLayout). */
public final class LayoutDotTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TabLayout dotTabLayout;

  public LayoutDotTabBinding(@NonNull FrameLayout rootView, @NonNull TabLayout dotTabLayout) {
    this.rootView = rootView;
    this.dotTabLayout = dotTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDotTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dot_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDotTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot_tab_layout;
      TabLayout dotTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotTabLayout == null) {
        break missingId;
      }
      return new LayoutDotTabBinding((FrameLayout) rootView, dotTabLayout);
    }
    // Turns the numeric id into its resource name, so the message reads as package:id/name rather
    // than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}


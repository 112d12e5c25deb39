/*
 * Binds layout_common_tab_layout: a FrameLayout root wrapping one TabLayout. Callers either
 * inflate the layout, optionally adding it to a parent, or bind an already inflated root. Both
 * paths end in bind, which requires the common_tab_layout child.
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

/** Binding of layout_common_tab_layout (root FrameLayout). */
public final class LayoutCommonTabLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TabLayout commonTabLayout;

  public LayoutCommonTabLayoutBinding(@NonNull FrameLayout rootView, @NonNull TabLayout commonTabLayout) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_tab_layout;
      // The lookup is typed by the receiving variable, so a view with this id that is not a
      // TabLayout fails with ClassCastException, not with the missing-view error.
      TabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a FrameLayout; bind on a root of another type throws
      // ClassCastException.
      return new LayoutCommonTabLayoutBinding((FrameLayout) rootView, commonTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}


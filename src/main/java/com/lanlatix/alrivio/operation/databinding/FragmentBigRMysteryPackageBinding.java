/*
 * Wraps an inflated fragment_big_r_mystery_package layout: a FrameLayout root with one inner
 * FrameLayout, flWeb. inflate inflates the layout and optionally attaches it, then bind finds
 * flWeb and builds the binding, or throws naming fl_web if it is absent.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.operation.R;

/**
 * The views of fragment_big_r_mystery_package that the code binds.
 */
public final class FragmentBigRMysteryPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWeb;

  private FragmentBigRMysteryPackageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flWeb) {
    this.rootView = rootView;
    this.flWeb = flWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBigRMysteryPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBigRMysteryPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_big_r_mystery_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBigRMysteryPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required child, so a failure here always reports fl_web.
      id = R.id.fl_web;
      FrameLayout flWeb = ViewBindings.findChildViewById(rootView, id);
      if (flWeb == null) {
        break missingId;
      }

      // Both the root and flWeb are FrameLayouts; the cast fails if the layout's root is some
      // other type.
      return new FragmentBigRMysteryPackageBinding((FrameLayout) rootView, flWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ConstraintLayout root of fragment_sign_in_entry to its SkinImageView and DotView. The
 * three-argument inflate inflates the layout and then calls bind, or a caller inflates it and
 * calls bind directly. bind looks up iv_sign_in, then dot_view, and builds the binding or throws
 * naming the first absent one.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.alrivio.operation.R;
import com.lanlatix.frame.dot.DotView;

/**
 * Holds the views of fragment_sign_in_entry (the room list's daily sign-in entry: its skinnable
 * picture and red dot; SignInEntryFragment's binding).
 */
public final class FragmentSignInEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkinImageView ivSignIn;

  @NonNull
  public final DotView dotView;

  /**
   * Unlike the other bindings here, the constructor is public, so a caller can build an instance
   * from views it already holds and skip the lookups.
   */
  public FragmentSignInEntryBinding(@NonNull ConstraintLayout rootView, @NonNull SkinImageView ivSignIn,
      @NonNull DotView dotView) {
    this.rootView = rootView;
    this.ivSignIn = ivSignIn;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload; callers pass a parent, or null with attachToParent
   * false.
   */
  @NonNull
  public static FragmentSignInEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sign_in;
      SkinImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }
      id = R.id.dot_view;
      DotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }
      // The cast needs the inflated root to be a ConstraintLayout.
      return new FragmentSignInEntryBinding((ConstraintLayout) rootView, ivSignIn, dotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

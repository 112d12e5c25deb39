/*
 * Binds the four SingleMatchingView children, matching_view_1 to matching_view_4, of a layout
 * whose root is a ConstraintLayout. FragmentLudoSingleMatchBinding builds it from its
 * matching_views include, so the included layout must hold all four ids. There is no inflate; bind
 * takes an existing root, checks the four ids in numeric order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.lanlatix.alrivio.newludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.newludo.R;
import com.lanlatix.alrivio.newludo.match.view.SingleMatchingView;

/** The views of its layout that the code reads. */
public final class LudoSingleMatchingViewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleMatchingView matchingView1;

  @NonNull
  public final SingleMatchingView matchingView2;

  @NonNull
  public final SingleMatchingView matchingView3;

  @NonNull
  public final SingleMatchingView matchingView4;

  private LudoSingleMatchingViewsBinding(@NonNull ConstraintLayout rootView, @NonNull SingleMatchingView matchingView1, @NonNull SingleMatchingView matchingView2, @NonNull SingleMatchingView matchingView3, @NonNull SingleMatchingView matchingView4) {
    this.rootView = rootView;
    this.matchingView1 = matchingView1;
    this.matchingView2 = matchingView2;
    this.matchingView3 = matchingView3;
    this.matchingView4 = matchingView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup is typed by assignment to SingleMatchingView, so a view under one of these ids
   * that has another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LudoSingleMatchingViewsBinding bind(@NonNull View rootView) {
    int id;
    // If matching_view_1 and matching_view_3 are both absent, the block breaks at the first check,
    // and only matching_view_1 is named.
    missingId: {
      id = R.id.matching_view_1;
      SingleMatchingView matchingView1 = ViewBindings.findChildViewById(rootView, id);
      if (matchingView1 == null) {
        break missingId;
      }
      id = R.id.matching_view_2;
      SingleMatchingView matchingView2 = ViewBindings.findChildViewById(rootView, id);
      if (matchingView2 == null) {
        break missingId;
      }
      id = R.id.matching_view_3;
      SingleMatchingView matchingView3 = ViewBindings.findChildViewById(rootView, id);
      if (matchingView3 == null) {
        break missingId;
      }
      id = R.id.matching_view_4;
      SingleMatchingView matchingView4 = ViewBindings.findChildViewById(rootView, id);
      if (matchingView4 == null) {
        break missingId;
      }
      // The four fields are filled in id order, so matchingView1 always refers to matching_view_1,
      // and so on.
      return new LudoSingleMatchingViewsBinding((ConstraintLayout) rootView, matchingView1, matchingView2, matchingView3, matchingView4);
    }
    // Shared failure path: id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

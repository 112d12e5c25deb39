/*
 * Binds the four seat views, matching_view_1 to matching_view_4, of layout_oblanex_4p_match, whose
 * root is a ConstraintLayout. These are SingleMatchingView from the oblanex view package, not the
 * ludo class with the same simple name. inflate creates the root unattached, adds it to parent
 * only when asked, and calls bind. bind looks up all four ids and throws one NullPointerException
 * naming the layout if any is missing.
 */
package com.lanlatix.alrivio.oblanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.oblanex.R;
import com.lanlatix.alrivio.oblanex.view.SingleMatchingView;

/**
 * View binding of layout_oblanex_4p_match (Match4PPage): the four seats.
 */
public final class LayoutOblanex4pMatchBinding implements ViewBinding {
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

  private LayoutOblanex4pMatchBinding(@NonNull ConstraintLayout rootView, @NonNull SingleMatchingView matchingView1, @NonNull SingleMatchingView matchingView2, @NonNull SingleMatchingView matchingView3, @NonNull SingleMatchingView matchingView4) {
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

  @NonNull
  public static LayoutOblanex4pMatchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; with attachToParent true the next line adds the root,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_oblanex_4p_match, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LayoutOblanex4pMatchBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its whole subtree and returns the first match for each
    // id.
    SingleMatchingView matchingView1 = rootView.findViewById(R.id.matching_view_1);
    SingleMatchingView matchingView2 = rootView.findViewById(R.id.matching_view_2);
    SingleMatchingView matchingView3 = rootView.findViewById(R.id.matching_view_3);
    SingleMatchingView matchingView4 = rootView.findViewById(R.id.matching_view_4);
    // All four ids are checked together, so the message cannot say which seat is missing.
    if (matchingView1 == null || matchingView2 == null || matchingView3 == null || matchingView4 == null) {
      throw new NullPointerException("Missing required view in layout_oblanex_4p_match");
    }
    // The fields keep id order, so matchingView1 is always matching_view_1.
    return new LayoutOblanex4pMatchBinding((ConstraintLayout) rootView, matchingView1, matchingView2, matchingView3, matchingView4);
  }
}

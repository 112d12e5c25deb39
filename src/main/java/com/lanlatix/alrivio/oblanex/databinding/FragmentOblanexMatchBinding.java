/*
 * Binds fragment_oblanex_match: a close icon, an included title wrapped in MatchTitleBinding, and
 * two FrameLayouts, fl_match_player and v_coins_collect. inflate creates the root unattached, adds
 * it to parent only when asked, and calls bind. bind finds all four views, checks them together,
 * and throws a NullPointerException naming the layout if any is missing. Only then does it build
 * the nested title binding. The two FrameLayouts are exposed as bare containers with no binding of
 * their own.
 */
package com.lanlatix.alrivio.oblanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.oblanex.R;
import databinding.MatchTitleBinding;

/**
 * View binding of fragment_oblanex_match (OblanexMatchFragment): close, the title, the seats' page and the coin flight layer.
 */
public final class FragmentOblanexMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MatchTitleBinding vMatchingTitle;

  @NonNull
  public final FrameLayout flMatchPlayer;

  @NonNull
  public final FrameLayout vCoinsCollect;

  private FragmentOblanexMatchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull MatchTitleBinding vMatchingTitle, @NonNull FrameLayout flMatchPlayer, @NonNull FrameLayout vCoinsCollect) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vMatchingTitle = vMatchingTitle;
    this.flMatchPlayer = flMatchPlayer;
    this.vCoinsCollect = vCoinsCollect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOblanexMatchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent; attaching is left to the next line.
    View root = inflater.inflate(R.layout.fragment_oblanex_match, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentOblanexMatchBinding bind(@NonNull View rootView) {
    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
    // The title is fetched as a plain View because it is the root of an included layout that
    // MatchTitleBinding binds below.
    View vMatchingTitle = rootView.findViewById(R.id.v_matching_title);
    FrameLayout flMatchPlayer = rootView.findViewById(R.id.fl_match_player);
    FrameLayout vCoinsCollect = rootView.findViewById(R.id.v_coins_collect);
    // A single check for all four views; the message names the layout, not which id failed.
    if (ivClose == null || vMatchingTitle == null || flMatchPlayer == null || vCoinsCollect == null) {
      throw new NullPointerException("Missing required view in fragment_oblanex_match");
    }
    // MatchTitleBinding.bind runs only after the null check, so it always receives the found title
    // root.
    return new FragmentOblanexMatchBinding((ConstraintLayout) rootView, ivClose, MatchTitleBinding.bind(vMatchingTitle), flMatchPlayer, vCoinsCollect);
  }
}

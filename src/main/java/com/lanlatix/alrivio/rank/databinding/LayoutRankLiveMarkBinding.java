/*
 * Binds a merge layout whose wave image is inflated straight into a given parent, so the parent
 * itself serves as the root of the binding.
 */
package com.lanlatix.alrivio.rank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.rank.R;

/**
 * Views of layout_rank_live_mark, a merge layout: the wave image shown on a ranked user who is
 * live in a room. Its parent is the RankLiveMark it is inflated into.
 */
public final class LayoutRankLiveMarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivWave;

  private LayoutRankLiveMarkBinding(@NonNull View rootView, @NonNull NetworkImageView ivWave) {
    this.rootView = rootView;
    this.ivWave = ivWave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankLiveMarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // A merge layout has no root view of its own, so it must be inflated attached to parent. For
    // that reason attachToParent is ignored, and parent cannot be null.
    inflater.inflate(R.layout.layout_rank_live_mark, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRankLiveMarkBinding bind(@NonNull View rootView) {
    int id = R.id.iv_wave;
    // findChildViewById searches below rootView but never matches rootView itself.
    NetworkImageView ivWave = ViewBindings.findChildViewById(rootView, id);
    if (ivWave == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutRankLiveMarkBinding(rootView, ivWave);
  }
}

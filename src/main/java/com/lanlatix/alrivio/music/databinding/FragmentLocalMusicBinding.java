/*
 * Binds the views of fragment_local_music by id into typed fields. Both inflate overloads inflate
 * without attaching, add the root to the parent themselves when asked, and then hand off to bind.
 * bind looks up each id in order and either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.lanlatix.alrivio.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.music.R;

/**
 * The views of fragment_local_music that the code binds.
 */
public final class FragmentLocalMusicBinding implements ViewBinding {
  /**
   * bind casts the layout's root view to ConstraintLayout when it stores it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final LinearLayout scanBtn;

  @NonNull
  public final AppCompatImageView scanIcon;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  private FragmentLocalMusicBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backBtn, @NonNull LinearLayout scanBtn, @NonNull AppCompatImageView scanIcon, @NonNull RecyclerView musicList, @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.scanBtn = scanBtn;
    this.scanIcon = scanIcon;
    this.musicList = musicList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params; the attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_local_music, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalMusicBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception can name the view that was not found.
    int id;
    // A null lookup leaves the labeled block and falls through to the throw; the only other way
    // out is the return.
    missingId: {
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      LinearLayout scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scan_icon;
      AppCompatImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.music_list;
      RecyclerView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException.
      return new FragmentLocalMusicBinding((ConstraintLayout) rootView, backBtn, scanBtn, scanIcon, musicList, emptyView);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

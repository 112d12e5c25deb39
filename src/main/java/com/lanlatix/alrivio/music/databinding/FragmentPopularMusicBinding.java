/*
 * Binds fragment_popular_music's refresh layout, list and error view into typed fields. Both
 * inflate overloads inflate unattached, attach to the parent only when asked, and finish in bind.
 * bind looks up each id in turn and throws, naming the first one it cannot find.
 */
package com.lanlatix.alrivio.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanlatix.alrivio.music.R;

/**
 * The views of fragment_popular_music that the code binds.
 */
public final class FragmentPopularMusicBinding implements ViewBinding {
  /**
   * bind casts the layout's root to FrameLayout when it stores it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final CommonEmptyErrorView errorView;

  private FragmentPopularMusicBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView musicList, @NonNull CommonEmptyErrorView errorView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.musicList = musicList;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popular_music, parent, false);
    // attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularMusicBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps out to the throw, with id still holding the failing id.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.music_list;
      RecyclerView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.error_view;
      CommonEmptyErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type throws ClassCastException.
      return new FragmentPopularMusicBinding((FrameLayout) rootView, refreshLayout, musicList, errorView);
    }
    // The message names the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

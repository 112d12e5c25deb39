/*
 * Holds the two views of the fragment_my_music layout so callers reach them without lookups.
 * inflate builds the view tree and hands its root to bind, which looks up the list and the empty
 * view by id. bind builds the binding only when it finds both, and otherwise throws naming the
 * first id it did not find. Both public fields are set once in the private constructor, so a
 * binding never exists with a view missing.
 */
package com.lanlatix.wepary.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.music.R;

/**
 * The views of fragment_my_music that MyMusicFragment binds: my songs, or the empty state.
 */
public final class FragmentMyMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  private FragmentMyMusicBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView musicList,
      @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.musicList = musicList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so root is the layout's own
    // FrameLayout (an attached inflate would return the parent) while the parent's layout params
    // still apply; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMusicBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break the message names the missing view;
    // music_list is checked before empty_view.
    missingId: {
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

      // The root must be a FrameLayout, or the cast throws.
      return new FragmentMyMusicBinding((FrameLayout) rootView, musicList, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

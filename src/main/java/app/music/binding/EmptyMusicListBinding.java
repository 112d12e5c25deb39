/*
 * Binds the two required children of a FrameLayout-rooted layout, a CommonEmptyErrorView and a
 * RecyclerView, into final fields. bind looks up empty_view and then music_list, and throws with
 * the resource name of the first one it cannot find.
 */
package app.music.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.music.R;

public final class EmptyMusicListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView musicList;

  public EmptyMusicListBinding(@NonNull FrameLayout rootView,
      @NonNull CommonEmptyErrorView emptyView, @NonNull RecyclerView musicList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.musicList = musicList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.music_list;
      RecyclerView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The FrameLayout cast throws a
      // ClassCastException for a root of any other type.
      return new EmptyMusicListBinding((FrameLayout) rootView, emptyView, musicList);
    }
    // Only the id that broke out of the block is reported, so the message names one view even when
    // both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

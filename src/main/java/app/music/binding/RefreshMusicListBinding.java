/*
 * Binds a layout whose root is a SmartRefreshLayout, holding a CommonEmptyErrorView and a
 * RecyclerView as required children. bind finds the two children by id and throws with the
 * resource name of the first one missing. The refresh layout is taken by casting the root rather
 * than by id lookup, and it fills both rootView and refreshLayout.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.music.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshMusicListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final CommonEmptyErrorView errorView;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RefreshMusicListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CommonEmptyErrorView errorView, @NonNull RecyclerView musicList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.musicList = musicList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // error_view is checked before music_list, so it is the id reported if both are missing.
      id = R.id.error_view;
      CommonEmptyErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.music_list;
      RecyclerView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      // The root view is itself the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // rootView and refreshLayout refer to the same SmartRefreshLayout, so a change made through
      // either field shows through the other. The cast throws a ClassCastException if the root is
      // of another type.
      return new RefreshMusicListBinding((SmartRefreshLayout) rootView, errorView, musicList,
          refreshLayout);
    }
    // Only a missing child reaches this line. The root itself is never looked up by id, so it
    // cannot be the view named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

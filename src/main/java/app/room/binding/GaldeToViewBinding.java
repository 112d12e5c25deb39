/*
 * Binds a pager and a progress bar that are inflated straight into a caller's container. inflate
 * adds the layout's views to parent and then binds parent itself. As a result, rootView and
 * getRoot return the caller's container, not a new view.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.room.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class GaldeToViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final ViewPager2 panelPager;

  public GaldeToViewBinding(@NonNull View rootView, @NonNull QMUIProgressBar progressBar,
      @NonNull ViewPager2 panelPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.panelPager = panelPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GaldeToViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached into it and then used as the root; the
    // explicit check fails fast with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_room_pk_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GaldeToViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.page_progress_bar;
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.panel_vp;
      ViewPager2 panelPager = ViewBindings.findChildViewById(rootView, id);
      if (panelPager == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View holding both children can be bound.
      return new GaldeToViewBinding(rootView, progressBar, panelPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

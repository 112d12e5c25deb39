/*
 * Holds references to a banner, its line indicator and two image buttons for a room widget layout.
 * Unlike the other holders, its root is typed as a plain View and is never cast. inflate adds the
 * layout into a given parent and then binds against that parent, while bind can be called on any
 * view that already contains the four children.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.lanlatix.alrivio.room.R;

public final class RoomWidgetBinding implements ViewBinding {
  /**
   * Typed as View, so whatever view bind receives is accepted as the root without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView enlargeIv;

  @NonNull
  public final RoundLinesIndicator indicator;

  @NonNull
  public final AppCompatImageView shrinkIv;

  public RoomWidgetBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull AppCompatImageView enlargeIv, @NonNull RoundLinesIndicator indicator,
      @NonNull AppCompatImageView shrinkIv) {
    this.rootView = rootView;
    this.banner = banner;
    this.enlargeIv = enlargeIv;
    this.indicator = indicator;
    this.shrinkIv = shrinkIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomWidgetBinding bind(@NonNull View rootView) {
    // After a break, holds the ID of the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, which decides the ID reported when
      // several are absent.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.enlarge_iv;
      AppCompatImageView enlargeIv = ViewBindings.findChildViewById(rootView, id);
      if (enlargeIv == null) {
        break missingId;
      }

      id = R.id.indicator;
      RoundLinesIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.shrink_iv;
      AppCompatImageView shrinkIv = ViewBindings.findChildViewById(rootView, id);
      if (shrinkIv == null) {
        break missingId;
      }

      // No cast is needed because the constructor takes any View as root.
      return new RoomWidgetBinding(rootView, banner, enlargeIv, indicator, shrinkIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Requires a parent because the layout is always attached to it; there is no variant that
   * returns an unattached layout.
   */
  @NonNull
  public static RoomWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a message naming the argument before any inflation, even though
    // the parameter is annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing the parent as root attaches the inflated views to it directly; the returned view is
    // ignored.
    inflater.inflate(R.layout.layout_room_widget, parent);
    // Binds against the parent, so the resulting binding's root is the parent itself and the four
    // children are searched among everything it now holds.
    return RoomWidgetBinding.bind(parent);
  }
}

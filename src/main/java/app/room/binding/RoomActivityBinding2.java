/*
 * Binds a layout that is inflated directly into a parent view. inflate adds the layout's content
 * to the required parent and then binds that parent, so rootView is the parent and is kept as a
 * plain View with no cast. bind finds four children by id: a Banner, its RoundLinesIndicator and
 * two image views. It throws a NullPointerException naming the first id it cannot find.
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

public final class RoomActivityBinding2 implements ViewBinding {
  /**
   * Typed as View because bind stores whatever root it is given; when the holder is built by
   * inflate, this is the caller's parent.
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

  public RoomActivityBinding2(@NonNull View rootView, @NonNull Banner banner,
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
  public static RoomActivityBinding2 bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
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

      // No cast of rootView is needed, so any View whose descendants include the four ids can be
      // bound.
      return new RoomActivityBinding2(rootView, banner, enlargeIv, indicator, shrinkIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomActivityBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent, the two-argument inflate attaches the content to it. That is why
    // parent, not the value inflate returns, is bound next.
    inflater.inflate(R.layout.layout_room_activity, parent);
    return bind(parent);
  }
}

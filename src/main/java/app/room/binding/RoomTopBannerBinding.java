/*
 * Binds a layout whose root view is itself the only bound widget, a Banner, so rootView and banner
 * always refer to the same object. inflate builds it from item_room_list_top_banner, and bind
 * wraps it without any id lookup.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.lanlatix.alrivio.room.R;

public final class RoomTopBannerBinding implements ViewBinding {
  @NonNull
  public final Banner rootView;

  @NonNull
  public final Banner banner;

  public RoomTopBannerBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_list_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTopBannerBinding bind(@NonNull View rootView) {
    // With no child to search for, this explicit null check takes the place of the missing-id
    // error used by the other bindings. A root that is not a Banner fails at the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Banner banner = (Banner) rootView;
    return new RoomTopBannerBinding((Banner) rootView, banner);
  }
}

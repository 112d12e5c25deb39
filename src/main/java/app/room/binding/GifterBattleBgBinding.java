/*
 * Binds a background layout whose two animation views are inflated directly into a parent the
 * caller supplies. Here the root is a plain View and is the parent itself, so getRoot returns the
 * container the layout was inflated into.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * A view binding class for the view layout/layout_gifter_battle_room_bg.
 */
public final class GifterBattleBgBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final WenextSvgaView bgBottomSvga;

  @NonNull
  public final WenextSvgaView bgTopSvga;

  public GifterBattleBgBinding(@NonNull View rootView, @NonNull WenextSvgaView bgBottomSvga,
      @NonNull WenextSvgaView bgTopSvga) {
    this.rootView = rootView;
    this.bgBottomSvga = bgBottomSvga;
    this.bgTopSvga = bgTopSvga;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GifterBattleBgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check turns a null parent into an exception whose message is "parent" before inflate is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag adds the layout's views to parent; bind
    // then searches parent, so both animation views must end up among its children.
    inflater.inflate(R.layout.layout_gifter_battle_room_bg, parent);
    return bind(parent);
  }

  @NonNull
  public static GifterBattleBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.svga_room_gifter_battle_bg_bottom;
      WenextSvgaView bgBottomSvga = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomSvga == null) {
        break missingId;
      }

      id = R.id.svga_room_gifter_battle_bg_top;
      WenextSvgaView bgTopSvga = ViewBindings.findChildViewById(rootView, id);
      if (bgTopSvga == null) {
        break missingId;
      }

      // There is no cast here, so any View can serve as root.
      return new GifterBattleBgBinding(rootView, bgBottomSvga, bgTopSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

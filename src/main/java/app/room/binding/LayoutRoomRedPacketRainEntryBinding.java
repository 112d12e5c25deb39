/*
 * Binds a red packet rain entry layout whose views are inflated directly into a caller-supplied
 * parent, which then serves as the binding's root. inflate adds the views to that parent and binds
 * it. bind looks up an animation view, a dot view and a countdown text by id in that order. It
 * builds the binding only when all three are present and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.room.R;

public final class LayoutRoomRedPacketRainEntryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final WeAnimView anim;

  @NonNull
  public final DotView dot;

  @NonNull
  public final AppCompatTextView tvCountdown;

  /**
   * The root is typed as a plain View, so the container need not be any particular layout class.
   */
  public LayoutRoomRedPacketRainEntryBinding(@NonNull View rootView, @NonNull WeAnimView anim,
      @NonNull DotView dot, @NonNull AppCompatTextView tvCountdown) {
    this.rootView = rootView;
    this.anim = anim;
    this.dot = dot;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomRedPacketRainEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are inflated into parent and attached to it, and bind below then searches the
    // parent itself.
    inflater.inflate(R.layout.layout_room_red_packet_rain_entry, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRoomRedPacketRainEntryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // Order is anim, dot, tv_countdown. If anim and dot are present but the countdown text is
      // missing, id holds tv_countdown and the exception names it.
      id = R.id.anim;
      WeAnimView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.dot;
      DotView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppCompatTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; rootView is stored uncast, so no
      // ClassCastException can arise here.
      return new LayoutRoomRedPacketRainEntryBinding(rootView, anim, dot, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the binding's root is
 * that parent rather than a view of its own. inflate adds R.layout.layout_room_mic_charm_pk to
 * parent, and bind then looks for pk_iv and timer_tv under it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class RoomNorsaRaPkBinding implements ViewBinding {
  /**
   * Typed as View rather than ConstraintLayout because it is whatever view was passed to bind; no
   * cast is done.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView pkIv;

  @NonNull
  public final AppCompatTextView timerTv;

  public RoomNorsaRaPkBinding(@NonNull View rootView, @NonNull AppCompatImageView pkIv,
      @NonNull AppCompatTextView timerTv) {
    this.rootView = rootView;
    this.pkIv = pkIv;
    this.timerTv = timerTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomNorsaRaPkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: the two-argument inflate attaches the layout to it, and bind then
    // searches it for the children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_room_mic_charm_pk, parent);
    // Binding parent means the lookups cover everything under parent, and the first pk_iv or
    // timer_tv found there is the one used.
    return bind(parent);
  }

  @NonNull
  public static RoomNorsaRaPkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pk_iv;
      AppCompatImageView pkIv = ViewBindings.findChildViewById(rootView, id);
      if (pkIv == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      AppCompatTextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      return new RoomNorsaRaPkBinding(rootView, pkIv, timerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

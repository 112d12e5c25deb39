/*
 * Gives typed access to the single status image in the layout_mic_grab_seat_prepare layout.
 * inflate places that layout's views directly inside a caller-supplied parent and then hands the
 * parent to bind. bind looks up iv_status beneath that parent and wraps both in a binding, and it
 * throws instead of returning if the image is not found.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class EldeViaSeatPrepareBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView statusIcon;

  public EldeViaSeatPrepareBinding(@NonNull View rootView,
      @NonNull AppCompatImageView statusIcon) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EldeViaSeatPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the new views to parent, so the parent, not
    // a fresh view, is what bind searches and keeps as the root that getRoot returns.
    inflater.inflate(R.layout.layout_mic_grab_seat_prepare, parent);
    return bind(parent);
  }

  @NonNull
  public static EldeViaSeatPrepareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_status;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new EldeViaSeatPrepareBinding(rootView, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

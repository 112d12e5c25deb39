/*
 * Binds the tvMicMode text of a layout inflated straight into a caller's parent, so the binding's
 * root is that parent, not a view of its own. inflate attaches the layout and then runs bind on
 * the parent, which finds tv_mic_mode or throws naming it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class RoomMicModeSwitchViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView tvMicMode;

  public RoomMicModeSwitchViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvMicMode) {
    this.rootView = rootView;
    this.tvMicMode = tvMicMode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMicModeSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a message naming
    // the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root and no attach flag adds the layout into parent, which is why bind
    // searches parent itself.
    inflater.inflate(R.layout.layout_room_mic_mode_switch_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomMicModeSwitchViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tv_mic_mode;
      AppCompatTextView tvMicMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMicMode == null) {
        break missingId;
      }

      return new RoomMicModeSwitchViewBinding(rootView, tvMicMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the status icon and time views of a merge layout. inflate puts the layout's children
 * straight into the given parent and then binds that parent, so rootView is the caller's ViewGroup
 * rather than a view of this layout. bind looks the two children up by id and fails with the
 * missing id's name if either is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

/** Binding of layout_room_activity_timer (a merge layout: the parent it is inflated into is the root). */
public final class ActivityTimerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView time;

  public ActivityTimerBinding(@NonNull View rootView, @NonNull ImageView statusIcon,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so a parent is required; a null one fails here,
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_room_activity_timer, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityTimerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it still holds the id that was not found.
    missingId: {
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ActivityTimerBinding(rootView, statusIcon, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

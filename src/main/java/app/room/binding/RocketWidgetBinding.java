package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.game.rocket.RoomRocketEntranceView;

/** Binding of item_rocket_widget: the rocket page of the room's widget carousel. */
public final class RocketWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoomRocketEntranceView rocketEntranceCopy;

  private RocketWidgetBinding(@NonNull View rootView, @NonNull RoomRocketEntranceView rocketEntranceCopy) {
    this.rootView = rootView;
    this.rocketEntranceCopy = rocketEntranceCopy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RocketWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rocket_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketWidgetBinding bind(@NonNull View rootView) {
    int id = R.id.rocket_entrance_copy;
    RoomRocketEntranceView rocketEntranceCopy = ViewBindings.findChildViewById(rootView, id);
    if (rocketEntranceCopy == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RocketWidgetBinding(rootView, rocketEntranceCopy);
  }
}

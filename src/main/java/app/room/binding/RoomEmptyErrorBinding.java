/*
 * Wraps the room-list empty or error row, whose only tracked child is a CommonEmptyErrorView;
 * inflate builds item_room_list_error_empty, and bind finds that child and pairs it with the root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.room.R;

public final class RoomEmptyErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public RoomEmptyErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but stays detached; it is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_list_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomEmptyErrorBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block; the null check throws directly, naming
    // empty_error_view.
    int id = R.id.empty_error_view;
    CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
    if (emptyErrorView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast comes after the lookup, so a root that is not a ConstraintLayout passes the child
    // check and then fails with ClassCastException.
    return new RoomEmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
  }
}

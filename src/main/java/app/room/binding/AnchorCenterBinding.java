/*
 * Wraps the anchor-centre entry layout so callers reach its image button and dot view as typed
 * fields. inflate builds the layout against parent without attaching it, adds it only when asked,
 * and hands the root to bind. bind looks each child up by id and fails fast by naming the first
 * absent one.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.dot.DotView;

/**
 * Holds the views of the layout_room_anchor_center_entry layout (the room page's anchor-centre
 * button with its red dot; RoomMainBinding's anchorCenterEntry, AnchorComp's binding).
 */
public final class AnchorCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView centerView;

  @NonNull
  public final DotView dotView;

  public AnchorCenterBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView centerView,
      @NonNull DotView dotView) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent's layout params. A true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_room_anchor_center_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchor_center_btn;
      AppCompatImageView centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }
      id = R.id.anchor_dot_view;
      DotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }
      // The cast requires the bound root to be a FrameLayout.
      return new AnchorCenterBinding((FrameLayout) rootView, centerView, dotView);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

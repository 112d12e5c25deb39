/*
 * Wraps a gift header layout whose ConstraintLayout root holds two RoomCustomizeGiftHeaderBar
 * views. inflate builds the tree and passes its root to bind. bind finds cpCustomGiftBar and then
 * customGiftBar by id, and either builds the binding or throws a NullPointerException naming the
 * first id that was not found.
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

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.gift.header.RoomCustomizeGiftHeaderBar;

public final class LayoutCustomizeGiftHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoomCustomizeGiftHeaderBar cpCustomGiftBar;

  @NonNull
  public final RoomCustomizeGiftHeaderBar customGiftBar;

  /**
   * Both bar arguments have the same type, so swapping them compiles without complaint. Their
   * order must match the call at the end of bind.
   */
  public LayoutCustomizeGiftHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomCustomizeGiftHeaderBar cpCustomGiftBar,
      @NonNull RoomCustomizeGiftHeaderBar customGiftBar) {
    this.rootView = rootView;
    this.cpCustomGiftBar = cpCustomGiftBar;
    this.customGiftBar = customGiftBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizeGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters here; a separate addView attaches it only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_customize_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizeGiftHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // cpCustomGiftBar is checked first. If it is missing, customGiftBar is never looked up and
      // the exception names cpCustomGiftBar.
      id = R.id.cpCustomGiftBar;
      RoomCustomizeGiftHeaderBar cpCustomGiftBar = ViewBindings.findChildViewById(rootView, id);
      if (cpCustomGiftBar == null) {
        break missingId;
      }

      id = R.id.customGiftBar;
      RoomCustomizeGiftHeaderBar customGiftBar = ViewBindings.findChildViewById(rootView, id);
      if (customGiftBar == null) {
        break missingId;
      }

      // Reached only when both bars were found; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new LayoutCustomizeGiftHeaderBinding((ConstraintLayout) rootView, cpCustomGiftBar,
          customGiftBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

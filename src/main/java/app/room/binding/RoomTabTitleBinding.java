/*
 * Binds a tab title layout that pairs a ChatRoomGameTextView with a plain View line under a
 * ConstraintLayout root; bind takes an inflated tree, finds both children and returns the binding.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.room.R;

public final class RoomTabTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatRoomGameTextView tabTitle;

  @NonNull
  public final View vLine;

  public RoomTabTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatRoomGameTextView tabTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTabTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tab_title;
      // findChildViewById searches only below rootView, so the root itself cannot satisfy
      // tab_title even if it carries that id.
      ChatRoomGameTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View, so any view class under v_line is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast with no check, so a root that is not a ConstraintLayout throws
      // ClassCastException after both children are found.
      return new RoomTabTitleBinding((ConstraintLayout) rootView, tabTitle, vLine);
    }
    // id is tab_title when the title is missing, otherwise v_line, since the title is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one game-setting list row: two ChatRoomGameTextView labels, a
 * DotView and an inner ConstraintLayout. inflate builds the row from layout_game_setting_list_item
 * and passes the row's root to bind. bind looks each child up by id in a fixed order and builds
 * the binding only once all four are found.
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

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.room.R;

public final class GameSettingListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatRoomGameTextView detail;

  @NonNull
  public final DotView newDot;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ChatRoomGameTextView title;

  public GameSettingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatRoomGameTextView detail, @NonNull DotView newDot,
      @NonNull ConstraintLayout rightLayout, @NonNull ChatRoomGameTextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.newDot = newDot;
    this.rightLayout = rightLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // without adding the row, so the returned view is the row itself; the row is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_game_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break out of this block id holds the
    // first missing view's id, and views later in the order are never searched.
    missingId: {
      id = R.id.detail_tv;
      ChatRoomGameTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.new_dot;
      DotView newDot = ViewBindings.findChildViewById(rootView, id);
      if (newDot == null) {
        break missingId;
      }

      id = R.id.right_cl;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      ChatRoomGameTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new GameSettingListItemBinding((ConstraintLayout) rootView, detail, newDot,
          rightLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one room-type tab: a center container, the tab label, a text
 * view under the iv_new_tag id, a plain View for the indicator and a WealthLevelView. inflate
 * builds the tab from layout_room_type_tab and binds its root. bind resolves all five children by
 * id, in a fixed order, before it returns.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.alrivio.room.R;

public final class RoomTypeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final AppCompatTextView newTagText;

  @NonNull
  public final AppCompatTextView tabText;

  /**
   * indicator is kept as a plain View, so only View methods such as visibility or background are
   * available on it without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final WealthLevelView wealthLevelView;

  public RoomTypeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout centerLayout, @NonNull AppCompatTextView newTagText,
      @NonNull AppCompatTextView tabText, @NonNull View indicator,
      @NonNull WealthLevelView wealthLevelView) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.newTagText = newTagText;
    this.tabText = tabText;
    this.indicator = indicator;
    this.wealthLevelView = wealthLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; the tab is added to parent only
    // below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_room_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTypeTabBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run cl_center, iv_new_tag, tv_tab, v_indicator, then wealth_level_view; the
    // first null jumps past the return with id set to that view, which the message below then
    // names.
    missingId: {
      id = R.id.cl_center;
      ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.iv_new_tag;
      AppCompatTextView newTagText = ViewBindings.findChildViewById(rootView, id);
      if (newTagText == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      AppCompatTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.wealth_level_view;
      WealthLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      return new RoomTypeTabBinding((ConstraintLayout) rootView, centerLayout, newTagText, tabText,
          indicator, wealthLevelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

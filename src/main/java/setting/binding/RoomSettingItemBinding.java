/*
 * Binds layout_setting_room_setting_item: a ConstraintLayout root with a title AppCompatTextView
 * (tv_title) and a SwitchButton (v_switch). bind resolves the two ids in that order and throws a
 * NullPointerException with the resource name of the first one it cannot find. inflate inflates
 * the layout and always finishes through bind, so both entry points enforce the same checks.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.alrivio.setting.R;

public final class RoomSettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final SwitchButton switchButton;

  public RoomSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSettingItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so its last value can still be read by the error
    // code after the block.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_switch;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only at run time; a root of another class throws
      // ClassCastException here.
      return new RoomSettingItemBinding((ConstraintLayout) rootView, titleText, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a null parent is fine unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_setting_room_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

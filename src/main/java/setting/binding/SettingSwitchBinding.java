/*
 * Binds layout_setting_switch, whose root view is itself the SwitchButton, so the binding holds
 * only that root and bind looks up no children. inflate creates the layout and returns bind(root).
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.alrivio.setting.R;

public final class SettingSwitchBinding implements ViewBinding {
  @NonNull
  public final SwitchButton rootView;

  public SettingSwitchBinding(@NonNull SwitchButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwitchButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSwitchBinding bind(@NonNull View rootView) {
    // With no children to check, the only guard is this explicit null test; a root that is not a
    // SwitchButton then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingSwitchBinding((SwitchButton) rootView);
  }

  @NonNull
  public static SettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds layout_setting_im_setting_item, a ConstraintLayout root that holds a title
 * AppCompatTextView and a SwitchButton. inflate builds the layout and passes it to bind, which
 * looks up tv_title and then v_switch and returns a binding only when both are found.
 * RoomSettingItemBinding in this document uses the same two ids, so its bind also accepts a root
 * that contains them.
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

public final class ImSettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final SwitchButton switchButton;

  public ImSettingItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ImSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // If tv_title is missing, the block exits before v_switch is searched, so the error names
    // tv_title even when both views are absent.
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

      return new ImSettingItemBinding((ConstraintLayout) rootView, titleText, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent by hand only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_setting_im_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

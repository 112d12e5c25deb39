/*
 * Binds item_game_switch: an AppCompatImageView, a SwitchButton and an AppCompatTextView inside a
 * ConstraintLayout root. inflate creates the layout and returns bind(root). bind finds left_iv,
 * switch_btn and switch_title in that order and builds the binding only if none of them is null.
 * At the first null lookup it throws a NullPointerException whose message ends with that view's
 * resource name.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.alrivio.setting.R;

public final class GameSwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final AppCompatTextView switchTitle;

  public GameSwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftIcon, @NonNull SwitchButton switchButton,
      @NonNull AppCompatTextView switchTitle) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.switchButton = switchButton;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    // The break to the label keeps a single throw site for all three lookups; id is reassigned
    // before each lookup, so that site reports the view that was not found, e.g. switch_btn when
    // only the left icon exists.
    missingId: {
      id = R.id.left_iv;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_title;
      AppCompatTextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      return new GameSwitchItemBinding((ConstraintLayout) rootView, leftIcon, switchButton,
          switchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; when it is true, addView is called on
    // parent directly, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_game_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

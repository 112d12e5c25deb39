/*
 * Binds the layout layout_setting_menu, a LinearLayoutCompat holding four included items, each
 * wrapped in its own IconTitleBinding rather than exposed as a bare view. Both inflate overloads
 * funnel into bind, which finds each included root by id and immediately binds it, so callers
 * reach the item contents through the nested bindings.
 */
package brainstorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.brainstorm.R;

public final class SettingMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The nested binding for the item with id setting_exit; the other three fields follow the same
   * pattern with their own ids.
   */
  @NonNull
  public final IconTitleBinding settingExit;

  @NonNull
  public final IconTitleBinding settingMusic;

  @NonNull
  public final IconTitleBinding settingRules;

  @NonNull
  public final IconTitleBinding settingVibration;

  public SettingMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IconTitleBinding settingExit, @NonNull IconTitleBinding settingMusic,
      @NonNull IconTitleBinding settingRules, @NonNull IconTitleBinding settingVibration) {
    this.rootView = rootView;
    this.settingExit = settingExit;
    this.settingMusic = settingMusic;
    this.settingRules = settingRules;
    this.settingVibration = settingVibration;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMenuBinding bind(@NonNull View rootView) {
    // Looks up each included menu item in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.setting_exit;
      View settingExit = ViewBindings.findChildViewById(rootView, id);
      if (settingExit == null) {
        break missingId;
      }
      // IconTitleBinding.bind runs outside the null checks, so any exception it throws passes
      // straight through instead of reaching the missing-view message below. Each nested binding
      // is also built before the remaining items are looked up.
      IconTitleBinding binding_settingExit = IconTitleBinding.bind(settingExit);

      id = R.id.setting_music;
      View settingMusic = ViewBindings.findChildViewById(rootView, id);
      if (settingMusic == null) {
        break missingId;
      }
      IconTitleBinding binding_settingMusic = IconTitleBinding.bind(settingMusic);

      id = R.id.setting_rules;
      View settingRules = ViewBindings.findChildViewById(rootView, id);
      if (settingRules == null) {
        break missingId;
      }
      IconTitleBinding binding_settingRules = IconTitleBinding.bind(settingRules);

      id = R.id.setting_vibration;
      View settingVibration = ViewBindings.findChildViewById(rootView, id);
      if (settingVibration == null) {
        break missingId;
      }
      IconTitleBinding binding_settingVibration = IconTitleBinding.bind(settingVibration);

      // Each field receives a nested binding, not the found view, in the order exit, music, rules,
      // vibration that the constructor expects.
      return new SettingMenuBinding((LinearLayoutCompat) rootView, binding_settingExit,
          binding_settingMusic, binding_settingRules, binding_settingVibration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

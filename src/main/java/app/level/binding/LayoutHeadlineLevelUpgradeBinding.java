/*
 * Binds layout_headline_level_upgrade, exposing its root ConstraintLayout together with an
 * AvatarView, a WeAnimView head background, a GameTextView level text and two AppCompatTextViews
 * for the name and the upgrade-to text. inflate creates the tree and passes it to bind, and bind
 * can also wrap a tree that already exists. bind finds the five children by ID in a fixed order
 * and throws at the first missing one, so a returned binding has all five set.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.level.R;

public final class LayoutHeadlineLevelUpgradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final GameTextView levelText;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView upgradeTo;

  public LayoutHeadlineLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull WeAnimView headBg, @NonNull GameTextView levelText,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView upgradeTo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.headBg = headBg;
    this.levelText = levelText;
    this.name = name;
    this.upgradeTo = upgradeTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadlineLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; addView attaches the root
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_headline_level_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadlineLevelUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; with
    // avatar and head_bg present but tv_level absent, the message names tv_level and tv_name and
    // tv_upgrade_to are never searched.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.head_bg;
      WeAnimView headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      // The resource ID is tv_level while the field is levelText, and the view must be a
      // GameTextView.
      id = R.id.tv_level;
      GameTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_to;
      AppCompatTextView upgradeTo = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutHeadlineLevelUpgradeBinding((ConstraintLayout) rootView, avatar, headBg,
          levelText, name, upgradeTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

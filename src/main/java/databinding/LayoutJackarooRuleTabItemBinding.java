/*
 * Gives typed access to layout_oblanex_rule_tab_item: an image and a game text under a FrameLayout
 * root. The layout and both ids resolve through the imported R class, so they must exist in that
 * resource package. inflate creates the tab unattached and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

/**
 * View binding of layout_oblanex_rule_tab_item (a tab of OblanexRuleDialog): the selected background and the title.
 */
public final class LayoutJackarooRuleTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Read from the view with id iv_icon, so the field name differs from the id.
   */
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final GameTextView titleView;

  private LayoutJackarooRuleTabItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iconView, @NonNull GameTextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJackarooRuleTabItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params. attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_oblanex_rule_tab_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LayoutJackarooRuleTabItemBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself. Both lookups finish before the single check,
    // whose message does not say which id was missing.
    AppCompatImageView iconView = rootView.findViewById(R.id.iv_icon);
    GameTextView titleView = rootView.findViewById(R.id.tv_title);
    if (iconView == null || titleView == null) {
      throw new NullPointerException("Missing required view in layout_oblanex_rule_tab_item");
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new LayoutJackarooRuleTabItemBinding((FrameLayout) rootView, iconView, titleView);
  }
}

/*
 * Gives typed access to the six child views of layout_medal_list_item under a ConstraintLayout
 * root: two images, two texts, a FrameLayout and a further text. Each inflate overload creates the
 * view without attaching and then calls bind. bind resolves the children in a fixed order, builds
 * the holder only when all six are found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.medal.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * Typed view references for layout_medal_list_item: a medal of the medal wall: picture on its base, name, days left and the equip / unequip button.
 */
public final class LayoutMedalListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivMedalBg;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final AppCompatTextView tvMedalProgress;

  @NonNull
  public final FrameLayout layoutMedalBtn;

  /**
   * Read from the view with id tv_equip_medal, so the field name and the layout id differ. Search
   * the layout for tv_equip_medal, not tv_medal_btn.
   */
  @NonNull
  public final AppCompatTextView tvMedalBtn;

  private LayoutMedalListItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivMedal, @NonNull AppCompatImageView ivMedalBg, @NonNull AppCompatTextView tvMedalName, @NonNull AppCompatTextView tvMedalProgress, @NonNull FrameLayout layoutMedalBtn, @NonNull AppCompatTextView tvMedalBtn) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.ivMedalBg = ivMedalBg;
    this.tvMedalName = tvMedalName;
    this.tvMedalProgress = tvMedalProgress;
    this.layoutMedalBtn = layoutMedalBtn;
    this.tvMedalBtn = tvMedalBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedalListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the view is added
    // through addView, so the parent must not be null.
    View root = inflater.inflate(R.layout.layout_medal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedalListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of the block leaves id at the failing
    // view. The order iv_medal, iv_medal_bg, tv_medal_name, tv_medal_progress, layout_medal_btn,
    // tv_equip_medal decides which id is reported when several are absent. findChildViewById skips
    // the root view itself.
    missingId: {
      id = R.id.iv_medal;
      NetworkImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }
      id = R.id.iv_medal_bg;
      AppCompatImageView ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }
      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }
      id = R.id.tv_medal_progress;
      AppCompatTextView tvMedalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalProgress == null) {
        break missingId;
      }
      id = R.id.layout_medal_btn;
      FrameLayout layoutMedalBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalBtn == null) {
        break missingId;
      }
      id = R.id.tv_equip_medal;
      AppCompatTextView tvMedalBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalBtn == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new LayoutMedalListItemBinding((ConstraintLayout) rootView, ivMedal, ivMedalBg, tvMedalName, tvMedalProgress, layoutMedalBtn, tvMedalBtn);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

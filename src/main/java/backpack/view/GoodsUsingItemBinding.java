/*
 * Binds the goods-in-use item layout, exposing its root ConstraintLayout and nine required
 * children, among them an effect preview, a user level tag, a wealth level tag and several text
 * views, as final, non-null fields. inflate builds the tree from the layout resource and hands it
 * to bind; bind resolves each id in a fixed order and either returns a complete instance or throws
 * with the name of the first absent view.
 */
package backpack.view;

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

import com.lanlatix.alrivio.backpack.R;
import com.lanlatix.alrivio.effect.EffectPreviewView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;

public final class GoodsUsingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final EffectPreviewView ivEffect;

  @NonNull
  public final UserLevelView levelTagIc;

  @NonNull
  public final AppCompatImageView tagIc;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  @NonNull
  public final AppCompatTextView tvUnlock;

  @NonNull
  public final AppCompatTextView tvUse;

  @NonNull
  public final AppCompatTextView tvUsing;

  @NonNull
  public final WealthLevelView wealthLevelTagIc;

  /**
   * Stores each argument unchanged; bind is the path that ensures every view comes from under
   * rootView.
   */
  public GoodsUsingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUse, @NonNull EffectPreviewView ivEffect,
      @NonNull UserLevelView levelTagIc, @NonNull AppCompatImageView tagIc,
      @NonNull AppCompatTextView tvRemainTime, @NonNull AppCompatTextView tvUnlock,
      @NonNull AppCompatTextView tvUse, @NonNull AppCompatTextView tvUsing,
      @NonNull WealthLevelView wealthLevelTagIc) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.ivEffect = ivEffect;
    this.levelTagIc = levelTagIc;
    this.tagIc = tagIc;
    this.tvRemainTime = tvRemainTime;
    this.tvUnlock = tvUnlock;
    this.tvUse = tvUse;
    this.tvUsing = tvUsing;
    this.wealthLevelTagIc = wealthLevelTagIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsUsingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and attaches afterwards when asked, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_goods_using_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsUsingItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the first missing view, e.g.
    // cl_use when that lookup returns null.
    int id;
    missingId: {
      id = R.id.cl_use;
      // Returns null when no child of rootView has this id, and a view of a different type under
      // the id fails on the cast.
      ConstraintLayout clUse = ViewBindings.findChildViewById(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      EffectPreviewView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.level_tag_ic;
      UserLevelView levelTagIc = ViewBindings.findChildViewById(rootView, id);
      if (levelTagIc == null) {
        break missingId;
      }

      id = R.id.tag_ic;
      AppCompatImageView tagIc = ViewBindings.findChildViewById(rootView, id);
      if (tagIc == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      AppCompatTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_using;
      AppCompatTextView tvUsing = ViewBindings.findChildViewById(rootView, id);
      if (tvUsing == null) {
        break missingId;
      }

      id = R.id.wealth_level_tag_ic;
      WealthLevelView wealthLevelTagIc = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelTagIc == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new GoodsUsingItemBinding((ConstraintLayout) rootView, clUse, ivEffect, levelTagIc,
          tagIc, tvRemainTime, tvUnlock, tvUse, tvUsing, wealthLevelTagIc);
    }
    // The qualified resource name of the failing id becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

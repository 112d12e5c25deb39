/*
 * Wraps one inflated backpack item layout so callers get its root ConstraintLayout and twelve
 * child views as final, non-null fields instead of repeated lookups. inflate builds the view tree
 * from the layout resource and passes it to bind, or a caller hands an existing tree straight to
 * bind. bind resolves each required id in a fixed order and either returns a fully populated
 * instance or throws, so no instance is ever built with a missing view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.backpack.R;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.effect.EffectPreviewView;
import com.lanlatix.alrivio.level.view.UserLevelView;

public final class BackpackItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final CommonButton btnUse;

  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final ConstraintLayout clCustomId;

  @NonNull
  public final EffectPreviewView ivCustomId;

  @NonNull
  public final EffectPreviewView ivEffect;

  @NonNull
  public final UserLevelView levelTagIc;

  /**
   * Group is a ConstraintLayout helper that draws nothing itself; visibility set on it applies to
   * the views it references in the layout.
   */
  @NonNull
  public final Group tagGroup;

  @NonNull
  public final AppCompatImageView tagIc;

  @NonNull
  public final AppCompatTextView tvDigitsFormat;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  /**
   * Only stores its arguments; bind is the path that guarantees every view was found under
   * rootView.
   */
  public BackpackItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnSend,
      @NonNull CommonButton btnUse, @NonNull ConstraintLayout clBottomBtn,
      @NonNull ConstraintLayout clCustomId, @NonNull EffectPreviewView ivCustomId,
      @NonNull EffectPreviewView ivEffect, @NonNull UserLevelView levelTagIc,
      @NonNull Group tagGroup, @NonNull AppCompatImageView tagIc,
      @NonNull AppCompatTextView tvDigitsFormat, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnUse = btnUse;
    this.clBottomBtn = clBottomBtn;
    this.clCustomId = clCustomId;
    this.ivCustomId = ivCustomId;
    this.ivEffect = ivEffect;
    this.levelTagIc = levelTagIc;
    this.tagGroup = tagGroup;
    this.tagIc = tagIc;
    this.tvDigitsFormat = tvDigitsFormat;
    this.tvNum = tvNum;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackpackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without attaching; attaching happens below instead, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_backpack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackpackItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labeled block it still holds the id
    // of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_send;
      // findChildViewById searches the children of rootView and returns null when none has this
      // id; a view of another type under the id fails on the cast instead.
      AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_use;
      CommonButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cl_bottom_btn;
      ConstraintLayout clBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.cl_custom_id;
      ConstraintLayout clCustomId = ViewBindings.findChildViewById(rootView, id);
      if (clCustomId == null) {
        break missingId;
      }

      id = R.id.iv_custom_id;
      EffectPreviewView ivCustomId = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomId == null) {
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

      id = R.id.tag_group;
      Group tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tag_ic;
      AppCompatImageView tagIc = ViewBindings.findChildViewById(rootView, id);
      if (tagIc == null) {
        break missingId;
      }

      id = R.id.tv_digits_format;
      AppCompatTextView tvDigitsFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitsFormat == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new BackpackItemBinding((ConstraintLayout) rootView, btnSend, btnUse, clBottomBtn,
          clCustomId, ivCustomId, ivEffect, levelTagIc, tagGroup, tagIc, tvDigitsFormat, tvNum,
          tvRemainTime);
    }
    // getResourceName gives the qualified package:type/entry name, so a failed first lookup yields
    // a message ending in id/btn_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

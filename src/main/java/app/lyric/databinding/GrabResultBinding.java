/*
 * Holds direct references to the twenty views of one layout: a ConstraintLayout root and nineteen
 * children found beneath it. bind walks the given root view and fetches each required child by id
 * in a fixed order. Only when every child is present does it hand them, together with the root, to
 * the constructor. The first absent child stops the walk and is reported by resource name in a
 * NullPointerException. getRoot returns the same ConstraintLayout that bind received, so an
 * instance points into that existing view tree rather than holding views of its own.
 */
package app.lyric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.eldevia.R;

/**
 * Every field is final and set once in the constructor. If the view tree is rebuilt later, a fresh
 * bind call is needed to get references that match it.
 */
public final class GrabResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clCountDown;

  @NonNull
  public final ConstraintLayout clGrab;

  @NonNull
  public final ConstraintLayout clMyResult;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ConstraintLayout clSuccessRate;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final RecyclerView rvOtherResult;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvGrab;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvSuccessRate;

  @NonNull
  public final View vBottomContentSpace;

  @NonNull
  public final View vMyResultLine;

  public GrabResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBtn,
      @NonNull ConstraintLayout clCountDown, @NonNull ConstraintLayout clGrab,
      @NonNull ConstraintLayout clMyResult, @NonNull ConstraintLayout clRank,
      @NonNull ConstraintLayout clSuccessRate, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivResult, @NonNull AppCompatImageView ivTitle,
      @NonNull AppCompatImageView ivTopBg, @NonNull RecyclerView rvOtherResult,
      @NonNull AppCompatTextView tvBtn, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvGrab, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvSuccessRate,
      @NonNull View vBottomContentSpace, @NonNull View vMyResultLine) {
    this.rootView = rootView;
    this.clBtn = clBtn;
    this.clCountDown = clCountDown;
    this.clGrab = clGrab;
    this.clMyResult = clMyResult;
    this.clRank = clRank;
    this.clSuccessRate = clSuccessRate;
    this.ivAvatar = ivAvatar;
    this.ivResult = ivResult;
    this.ivTitle = ivTitle;
    this.ivTopBg = ivTopBg;
    this.rvOtherResult = rvOtherResult;
    this.tvBtn = tvBtn;
    this.tvCountDown = tvCountDown;
    this.tvGrab = tvGrab;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSuccessRate = tvSuccessRate;
    this.vBottomContentSpace = vBottomContentSpace;
    this.vMyResultLine = vMyResultLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves all nineteen children under rootView in declaration order. The order matters only for
   * error reporting, because the first missing id is the one named. Example: if both cl_btn and
   * tv_name are absent, the walk breaks at cl_btn and the message names cl_btn, never tv_name.
   */
  @NonNull
  public static GrabResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // The labeled block lets each failed lookup leave with a single break instead of nesting
    // nineteen ifs. Code after the block runs only through a break, because the block's last
    // statement returns.
    missingId: {
      // id is overwritten before every lookup, so on a break it still holds the id that just
      // failed.
      id = R.id.cl_btn;
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.cl_count_down;
      ConstraintLayout clCountDown = ViewBindings.findChildViewById(rootView, id);
      if (clCountDown == null) {
        break missingId;
      }

      id = R.id.cl_grab;
      ConstraintLayout clGrab = ViewBindings.findChildViewById(rootView, id);
      if (clGrab == null) {
        break missingId;
      }

      id = R.id.cl_my_result;
      ConstraintLayout clMyResult = ViewBindings.findChildViewById(rootView, id);
      if (clMyResult == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.cl_success_rate;
      ConstraintLayout clSuccessRate = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessRate == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_other_result;
      RecyclerView rvOtherResult = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherResult == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_grab;
      AppCompatTextView tvGrab = ViewBindings.findChildViewById(rootView, id);
      if (tvGrab == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_success_rate;
      AppCompatTextView tvSuccessRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessRate == null) {
        break missingId;
      }

      id = R.id.v_bottom_content_space;
      View vBottomContentSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomContentSpace == null) {
        break missingId;
      }

      id = R.id.v_my_result_line;
      View vMyResultLine = ViewBindings.findChildViewById(rootView, id);
      if (vMyResultLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's top element is a
      // ConstraintLayout; a different root type throws ClassCastException here, not the
      // missing-view error.
      return new GrabResultBinding((ConstraintLayout) rootView, clBtn, clCountDown, clGrab,
          clMyResult, clRank, clSuccessRate, ivAvatar, ivResult, ivTitle, ivTopBg, rvOtherResult,
          tvBtn, tvCountDown, tvGrab, tvName, tvRank, tvSuccessRate, vBottomContentSpace,
          vMyResultLine);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form for the
    // message. It throws Resources.NotFoundException instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial result, so bind either returns a complete binding or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

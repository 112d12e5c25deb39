/*
 * Binds a result-list layout with a header image, a content panel holding a RecyclerView, and a
 * button area. Only bind is offered, so the caller supplies an already inflated root. bind checks
 * eight ids in order and stops at the first missing one with an exception naming it. Otherwise it
 * returns an immutable holder.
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

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.alrivio.eldevia.R;

public final class ResultListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and separate from rootView. bind requires it at
   * cl_btn.
   */
  @NonNull
  public final ConstraintLayout clBtn;

  /**
   * Declared as RoundConstraintLayout, so the view at cl_content must be that type or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RoundConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatImageView ivTopBg;

  /**
   * Bound as found. This class sets no adapter or layout manager, and the RecyclerView shows no
   * items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvOtherResult;

  @NonNull
  public final AppCompatTextView tvBtn;

  /**
   * vBottomContentSpace and vSpaceTop are plain Views, so any view type under those ids is
   * accepted.
   */
  @NonNull
  public final View vBottomContentSpace;

  @NonNull
  public final View vSpaceTop;

  public ResultListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBtn,
      @NonNull RoundConstraintLayout clContent, @NonNull AppCompatImageView ivTitle,
      @NonNull AppCompatImageView ivTopBg, @NonNull RecyclerView rvOtherResult,
      @NonNull AppCompatTextView tvBtn, @NonNull View vBottomContentSpace,
      @NonNull View vSpaceTop) {
    this.rootView = rootView;
    this.clBtn = clBtn;
    this.clContent = clContent;
    this.ivTitle = ivTitle;
    this.ivTopBg = ivTopBg;
    this.rvOtherResult = rvOtherResult;
    this.tvBtn = tvBtn;
    this.vBottomContentSpace = vBottomContentSpace;
    this.vSpaceTop = vSpaceTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's own root, because only its descendants are searched and it is
   * cast to ConstraintLayout at the end.
   */
  @NonNull
  public static ResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup. If cl_btn and any later id are both absent, the exception names
      // cl_btn.
      id = R.id.cl_btn;
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.cl_content;
      RoundConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.v_bottom_content_space;
      View vBottomContentSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomContentSpace == null) {
        break missingId;
      }

      id = R.id.v_space_top;
      View vSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceTop == null) {
        break missingId;
      }

      return new ResultListBinding((ConstraintLayout) rootView, clBtn, clContent, ivTitle, ivTopBg,
          rvOtherResult, tvBtn, vBottomContentSpace, vSpaceTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

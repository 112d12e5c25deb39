/*
 * Binds the matching dialog layout: a ConstraintLayout root with background and close images, a
 * tips text view, a v_coins_collect FrameLayout, and two included sections bound through
 * MatchingTitleBinding and MatchingViewBinding. bind resolves views in order. It binds each
 * included section right after finding its container, so the title section is bound before
 * v_matching_view is even looked up.
 */
package uno.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.uno.R;

/**
 * 匹配窗
 *
 */
public final class UnoMatchingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final FrameLayout vCoinsCollect;

  /**
   * Nested binding built from the v_matching_title view of this same layout.
   */
  @NonNull
  public final MatchingTitleBinding vMatchingTitle;

  @NonNull
  public final MatchingViewBinding vMatchingView;

  public UnoMatchingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTips,
      @NonNull FrameLayout vCoinsCollect, @NonNull MatchingTitleBinding vMatchingTitle,
      @NonNull MatchingViewBinding vMatchingView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvTips = tvTips;
    this.vCoinsCollect = vCoinsCollect;
    this.vMatchingTitle = vMatchingTitle;
    this.vMatchingView = vMatchingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnoMatchingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // The four direct views iv_bg, iv_close, tv_tips and v_coins_collect are checked before either
    // included section.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_coins_collect;
      FrameLayout vCoinsCollect = ViewBindings.findChildViewById(rootView, id);
      if (vCoinsCollect == null) {
        break missingId;
      }

      id = R.id.v_matching_title;
      View vMatchingTitle = ViewBindings.findChildViewById(rootView, id);
      if (vMatchingTitle == null) {
        break missingId;
      }
      // The found container is passed to MatchingTitleBinding.bind and its result kept; anything
      // that call throws propagates out of this method unchanged.
      MatchingTitleBinding binding_vMatchingTitle = MatchingTitleBinding.bind(vMatchingTitle);

      id = R.id.v_matching_view;
      View vMatchingView = ViewBindings.findChildViewById(rootView, id);
      if (vMatchingView == null) {
        break missingId;
      }
      // Same pattern for the second section. The id variable is updated before this lookup, so a
      // missing v_matching_view is reported under its own name.
      MatchingViewBinding binding_vMatchingView = MatchingViewBinding.bind(vMatchingView);

      // The outer root must be a ConstraintLayout for this cast.
      return new UnoMatchingBinding((ConstraintLayout) rootView, ivBg, ivClose, tvTips,
          vCoinsCollect, binding_vMatchingTitle, binding_vMatchingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

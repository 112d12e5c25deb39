/*
 * Collects four required children of a ConstraintLayout panel: a FrameLayout container, two image
 * views and a RecyclerView. Only bind is offered, so the caller must already hold the view tree.
 * bind checks each id in turn and stops at the first one that is not found, so a binding is either
 * complete or not created at all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class EmotionPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fcvEmotion;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBottomArrow;

  @NonNull
  public final RecyclerView rcQuickText;

  /**
   * ivBg and ivBottomArrow are adjacent and share a type, so swapping them still compiles but
   * would bind each field to the other view.
   */
  public EmotionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fcvEmotion, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivBottomArrow, @NonNull RecyclerView rcQuickText) {
    this.rootView = rootView;
    this.fcvEmotion = fcvEmotion;
    this.ivBg = ivBg;
    this.ivBottomArrow = ivBottomArrow;
    this.rcQuickText = rcQuickText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionPanelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both iv_bg and rc_quick_text are absent, the
      // exception names iv_bg because the block exits at the first null.
      id = R.id.fcv_emotion;
      FrameLayout fcvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (fcvEmotion == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bottom_arrow;
      AppCompatImageView ivBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.rc_quick_text;
      RecyclerView rcQuickText = ViewBindings.findChildViewById(rootView, id);
      if (rcQuickText == null) {
        break missingId;
      }

      // The root itself is cast, so a top view that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view exception.
      return new EmotionPanelBinding((ConstraintLayout) rootView, fcvEmotion, ivBg, ivBottomArrow,
          rcQuickText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

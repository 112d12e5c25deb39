/*
 * Holds typed references to the views of a medal dialog layout whose root is a ConstraintLayout: a
 * barrier, a close icon, a flash background, a network-loaded medal image, the medal name text and
 * an AnimView. The static bind method looks up every required child under a given root. It calls
 * the constructor only when all six are found, and otherwise throws, so an instance built by bind
 * never carries a null field. Callers then reach the views through the public final fields or
 * getRoot.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;
import com.tencent.qgame.animplayer.AnimView;

public final class LevelMedalDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier barrierMedalBottom;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFlashBg;

  @NonNull
  public final NetworkImageView ivMedal;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final AnimView vapMedal;

  /**
   * The constructor does no null checks of its own, so the non-null promise on the fields holds
   * only for callers such as bind that check first.
   */
  public LevelMedalDialogBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrierMedalBottom, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFlashBg, @NonNull NetworkImageView ivMedal,
      @NonNull AppCompatTextView tvMedalName, @NonNull AnimView vapMedal) {
    this.root = root;
    this.barrierMedalBottom = barrierMedalBottom;
    this.ivClose = ivClose;
    this.ivFlashBg = ivFlashBg;
    this.ivMedal = ivMedal;
    this.tvMedalName = tvMedalName;
    this.vapMedal = vapMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelMedalDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_medal_bottom;
      Barrier barrierMedalBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierMedalBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flash_bg;
      AppCompatImageView ivFlashBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashBg == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      NetworkImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.vap_medal;
      AnimView vapMedal = ViewBindings.findChildViewById(rootView, id);
      if (vapMedal == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new LevelMedalDialogBinding((ConstraintLayout) rootView, barrierMedalBottom, ivClose,
          ivFlashBg, ivMedal, tvMedalName, vapMedal);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so a layout lacking
    // iv_close yields a message ending in that entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

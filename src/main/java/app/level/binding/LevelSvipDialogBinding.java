/*
 * Binds an SVIP dialog layout that the caller inflates: a ConstraintLayout root with a close
 * button, an SVGA medal view, a network-image medal, a shimmer container, a network image for the
 * level, a tips text and two WeAnimView animations. bind looks up the eight children by id in
 * field order, and the first one not found ends the search and throws a NullPointerException
 * naming its resource. There is no inflate method, so the view handed to bind must already be a
 * ConstraintLayout that contains every id.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanlatix.alrivio.level.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class LevelSvipDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  /**
   * ivSvipMedal is a WenextSvgaView from the svgaplayer package, while ivSvipZeroMedal beside it
   * is a NetworkImageView, and bind requires both.
   */
  @NonNull
  public final WenextSvgaView ivSvipMedal;

  @NonNull
  public final NetworkImageView ivSvipZeroMedal;

  /**
   * ShimmerFrameLayout, from the shimmer library, draws a moving highlight over its children once
   * its shimmer is started, and nothing here starts it.
   */
  @NonNull
  public final ShimmerFrameLayout sflSvipLevel;

  /**
   * tvSvipLevel is typed as a NetworkImageView, so the layout must give tv_svip_level an image
   * view of that class, and any other class fails the cast in bind.
   */
  @NonNull
  public final NetworkImageView tvSvipLevel;

  @NonNull
  public final AppCompatTextView tvSvipLevelTips;

  @NonNull
  public final WeAnimView wsvLigthBg;

  /**
   * The two WeAnimView fields are separate views with separate ids, and this class neither loads
   * nor starts either animation.
   */
  @NonNull
  public final WeAnimView wsvSvipLevelState;

  public LevelSvipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDialogClose, @NonNull WenextSvgaView ivSvipMedal,
      @NonNull NetworkImageView ivSvipZeroMedal, @NonNull ShimmerFrameLayout sflSvipLevel,
      @NonNull NetworkImageView tvSvipLevel, @NonNull AppCompatTextView tvSvipLevelTips,
      @NonNull WeAnimView wsvLigthBg, @NonNull WeAnimView wsvSvipLevelState) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.ivSvipMedal = ivSvipMedal;
    this.ivSvipZeroMedal = ivSvipZeroMedal;
    this.sflSvipLevel = sflSvipLevel;
    this.tvSvipLevel = tvSvipLevel;
    this.tvSvipLevelTips = tvSvipLevelTips;
    this.wsvLigthBg = wsvLigthBg;
    this.wsvSvipLevelState = wsvSvipLevelState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelSvipDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_svip_medal;
      WenextSvgaView ivSvipMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipMedal == null) {
        break missingId;
      }

      id = R.id.iv_svip_zero_medal;
      NetworkImageView ivSvipZeroMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipZeroMedal == null) {
        break missingId;
      }

      id = R.id.sfl_svip_level;
      ShimmerFrameLayout sflSvipLevel = ViewBindings.findChildViewById(rootView, id);
      if (sflSvipLevel == null) {
        break missingId;
      }

      id = R.id.tv_svip_level;
      NetworkImageView tvSvipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipLevel == null) {
        break missingId;
      }

      id = R.id.tv_svip_level_tips;
      AppCompatTextView tvSvipLevelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipLevelTips == null) {
        break missingId;
      }

      id = R.id.wsv_ligth_bg;
      // The lookup uses wsv_ligth_bg exactly as the layout resource spells it, so renaming the id
      // on only one side breaks this line at compile time.
      WeAnimView wsvLigthBg = ViewBindings.findChildViewById(rootView, id);
      if (wsvLigthBg == null) {
        break missingId;
      }

      id = R.id.wsv_svip_level_state;
      WeAnimView wsvSvipLevelState = ViewBindings.findChildViewById(rootView, id);
      if (wsvSvipLevelState == null) {
        break missingId;
      }

      // Only after all eight lookups succeed is the root cast and the binding built.
      return new LevelSvipDialogBinding((ConstraintLayout) rootView, ivDialogClose, ivSvipMedal,
          ivSvipZeroMedal, sflSvipLevel, tvSvipLevel, tvSvipLevelTips, wsvLigthBg,
          wsvSvipLevelState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names only the first missing id, even if later ones such as wsv_svip_level_state
    // are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout root with an AvatarView, a WenextSvgaView and a text view. The caller
 * inflates the layout and passes its root to bind. bind checks iv_avatar, svga_stage_singing and
 * tv_text in that order and throws on the first one missing.
 */
package app.lyric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.eldevia.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SingingStageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final WenextSvgaView svgaStage;

  @NonNull
  public final AppCompatTextView text;

  public SingingStageBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull WenextSvgaView svgaStage, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.svgaStage = svgaStage;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingingStageBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // For example, if only tv_text is missing, the first two lookups succeed, id ends at
    // R.id.tv_text, and the error names tv_text.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.svga_stage_singing;
      WenextSvgaView svgaStage = ViewBindings.findChildViewById(rootView, id);
      if (svgaStage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups succeeded.
      return new SingingStageBinding((ConstraintLayout) rootView, avatar, svgaStage, text);
    }
    // id still holds the lookup that failed, so its resource name identifies the missing child in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

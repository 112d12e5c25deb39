/*
 * Binds a layout whose ConstraintLayout root holds nine required children: two nested
 * ConstraintLayouts, two image views, an AvatarView, two GameTextViews and two plain Views. There
 * is no inflate method, so the caller inflates the layout and passes its root to bind. bind
 * resolves each child by id in a fixed order and throws NullPointerException naming the first id
 * it cannot find. A binding that is returned has all ten fields set, and getRoot gives back the
 * root that was passed in.
 */
package app.lyric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.eldevia.R;

public final class ResultGrabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * title and titleText are two separate ConstraintLayout lookups; both must exist under the root
   * for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final ConstraintLayout titleText;

  @NonNull
  public final AppCompatImageView lightBottom;

  @NonNull
  public final AvatarView grabAvatar;

  @NonNull
  public final AppCompatImageView lightTop;

  /**
   * grabText and noGrabText are both required, so bind fails unless the layout contains both text
   * views, whichever of them is visible at a given time.
   */
  @NonNull
  public final GameTextView grabText;

  @NonNull
  public final GameTextView noGrabText;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View topLine;

  public ResultGrabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout title,
      @NonNull ConstraintLayout titleText, @NonNull AppCompatImageView lightBottom,
      @NonNull AvatarView grabAvatar, @NonNull AppCompatImageView lightTop,
      @NonNull GameTextView grabText, @NonNull GameTextView noGrabText, @NonNull View bottomLine,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.title = title;
    this.titleText = titleText;
    this.lightBottom = lightBottom;
    this.grabAvatar = grabAvatar;
    this.lightTop = lightTop;
    this.grabText = grabText;
    this.noGrabText = noGrabText;
    this.bottomLine = bottomLine;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultGrabBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first missing id. For example, if cl_result_title resolves but
    // cl_result_title_text does not, id is left at R.id.cl_result_title_text and the seven later
    // lookups never run.
    missingId: {
      id = R.id.cl_result_title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cl_result_title_text;
      ConstraintLayout titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_bottom_light;
      AppCompatImageView lightBottom = ViewBindings.findChildViewById(rootView, id);
      if (lightBottom == null) {
        break missingId;
      }

      id = R.id.iv_result_grab_avatar;
      AvatarView grabAvatar = ViewBindings.findChildViewById(rootView, id);
      if (grabAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_light;
      AppCompatImageView lightTop = ViewBindings.findChildViewById(rootView, id);
      if (lightTop == null) {
        break missingId;
      }

      id = R.id.tv_result_grab;
      GameTextView grabText = ViewBindings.findChildViewById(rootView, id);
      if (grabText == null) {
        break missingId;
      }

      id = R.id.tv_result_no_grab;
      GameTextView noGrabText = ViewBindings.findChildViewById(rootView, id);
      if (noGrabText == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding any other root type throws
      // ClassCastException here.
      return new ResultGrabBinding((ConstraintLayout) rootView, title, titleText, lightBottom,
          grabAvatar, lightTop, grabText, noGrabText, bottomLine, topLine);
    }
    // Converts the id that failed into its resource name so the exception identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a titled dialog layout made of a root and six children: two content containers, a
 * background image, a close image, a Space and a title. bind looks up the children in id-name
 * order and throws a NullPointerException naming the first missing one. Otherwise it casts the
 * root and builds the object. The constructor only stores the views, and getRoot returns the root
 * they came from.
 */
package app.okey101.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;

public final class TitleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final GameTextView tvTitle;

  /**
   * Parameter order must match the call in bind; clContent and rootLayout share a type, and so do
   * ivBg and ivClose, so swapping either pair still compiles.
   */
  public TitleDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivClose,
      @NonNull Space topSpace, @NonNull GameTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.clContent = clContent;
    this.flContent = flContent;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.topSpace = topSpace;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TitleDialogBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block with its id and is reported below.
    int id;
    missingId: {
      // Several ids here share names with other bindings in this package. Each search is limited
      // to the given rootView, so the same id in another inflated layout does not interfere.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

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

      id = R.id.top_space;
      // top_space must be an android.widget.Space; it draws nothing but is still required for bind
      // to succeed.
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a wrong root type surfaces as
      // ClassCastException.
      return new TitleDialogBinding((ConstraintLayout) rootView, clContent, flContent, ivBg, ivClose,
          topSpace, tvTitle);
    }
    // Example: if iv_bg and top_space are both missing, the checks stop at iv_bg, so only its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a small dialog layout. The root holds a content ConstraintLayout, a FrameLayout content
 * area, a close image and a title. bind finds the four children in id-name order and throws on the
 * first one missing. Only after all four are found does it cast the root and construct the object,
 * which keeps every view in a public final field.
 */
package app.okey101.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;

public final class SimpleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final GameTextView tvTitle;

  public SimpleDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivClose, @NonNull GameTextView tvTitle) {
    // Stores references only; the constructor checks nothing, so callers using it directly must
    // supply non-null views.
    this.rootLayout = rootLayout;
    this.clContent = clContent;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SimpleDialogBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block with its id and is reported below.
    int id;
    missingId: {
      id = R.id.cl_content;
      // The search covers views below rootView only, so the root itself is never matched against
      // cl_content.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four children exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SimpleDialogBinding((ConstraintLayout) rootView, clContent, flContent, ivClose,
          tvTitle);
    }
    // Example: if fl_content is missing, id holds R.id.fl_content, and the message names it even
    // when tv_title is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

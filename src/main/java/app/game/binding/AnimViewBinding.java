/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout containing an
 * animation view and a close image. bind looks up both children under a given root, then either
 * returns a binding holding all three views or throws, naming the first id it could not find.
 * getRoot returns that same root.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.game.R;

public final class AnimViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final AppCompatImageView ivClose;

  public AnimViewBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still set to
    // the id that failed.
    missingId: {
      id = R.id.anim_view;
      WeAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new AnimViewBinding((ConstraintLayout) rootView, animView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

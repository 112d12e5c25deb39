/*
 * Binds three views under a ConstraintLayout root: a WeAnimView, an image and a GameTextView. bind
 * finds av_header, iv_aperture and tv_result in that order. It throws NullPointerException naming
 * the first one missing, or else builds the binding, whose getRoot returns that root.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.guessgame.R;

public final class ResultViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView avHeader;

  @NonNull
  public final AppCompatImageView ivAperture;

  @NonNull
  public final GameTextView tvResult;

  /**
   * Keeps the views exactly as given. bind only ever calls this with three non-null lookup
   * results.
   */
  public ResultViewBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView avHeader,
      @NonNull AppCompatImageView ivAperture, @NonNull GameTextView tvResult) {
    this.rootView = rootView;
    this.avHeader = avHeader;
    this.ivAperture = ivAperture;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultViewBinding bind(@NonNull View rootView) {
    int id;
    // Failing checks jump out of this block to the throw, so the constructor never sees a null.
    missingId: {
      id = R.id.av_header;
      // A view found under av_header that is not a WeAnimView fails here with ClassCastException.
      WeAnimView avHeader = ViewBindings.findChildViewById(rootView, id);
      if (avHeader == null) {
        break missingId;
      }

      id = R.id.iv_aperture;
      AppCompatImageView ivAperture = ViewBindings.findChildViewById(rootView, id);
      if (ivAperture == null) {
        break missingId;
      }

      id = R.id.tv_result;
      GameTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ResultViewBinding((ConstraintLayout) rootView, avHeader, ivAperture, tvResult);
    }
    // Example: with av_header present and iv_aperture missing, id still holds iv_aperture's ID,
    // and tv_result is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

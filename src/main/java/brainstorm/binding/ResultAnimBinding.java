/*
 * Binds an inflated layout with a ConstraintLayout root to three children: a WeAnimView, an
 * AppCompatImageView and a GameTextView. bind is the only factory and must receive the root of
 * that layout. The binding keeps these references in final fields.
 */
package brainstorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.brainstorm.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class ResultAnimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView avHeader;

  @NonNull
  public final AppCompatImageView ivAperture;

  @NonNull
  public final GameTextView tvResult;

  public ResultAnimBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView avHeader,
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
  public static ResultAnimBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // The checks run in the order av_header, iv_aperture, tv_result. If both the first and the
    // last are absent, only av_header is named in the exception.
    missingId: {
      id = R.id.av_header;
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

      // Reached only when all three lookups returned non-null. The cast of rootView is unchecked
      // and fails for any other root class.
      return new ResultAnimBinding((ConstraintLayout) rootView, avHeader, ivAperture, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a ConstraintLayout root and its two required children, an effect view and a close image
 * view, behind final fields. bind finds both by id and throws, naming the first one it cannot
 * find. Otherwise it casts the root and builds the binding whose getRoot returns that root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.store.R;

public final class EffectCloseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final ImageView ivClose;

  public EffectCloseBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView effectView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If effect_view is missing, iv_close is never looked up, so the exception names effect_view
   * even when both are absent.
   */
  @NonNull
  public static EffectCloseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.effect_view;
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after both lookups succeed.
      return new EffectCloseBinding((ConstraintLayout) rootView, effectView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

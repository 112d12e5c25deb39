/*
 * Binds a loading layout made of an animation view and a text view under a ConstraintLayout root.
 * bind looks up the two children in order and returns a binding only when both exist; if either is
 * missing it throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView loadingAnim;

  @NonNull
  public final AppCompatTextView textView;

  public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView loadingAnim,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view already inflated from the loading layout.
   */
  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // If loading_iv is missing the block is left at once and text is never looked up, so the
    // exception names loading_iv.
    missingId: {
      id = R.id.loading_iv;
      WeAnimView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new LoadingBinding((ConstraintLayout) rootView, loadingAnim, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

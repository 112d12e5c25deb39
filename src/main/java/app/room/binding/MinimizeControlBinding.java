/*
 * Gives typed access to two image buttons and their two ConstraintLayout containers inside a
 * layout rooted at a ConstraintLayout. bind looks up the four children in order and builds the
 * holder through the constructor only when all of them are present. Otherwise it throws, naming
 * the first missing ID.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class MinimizeControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnMinimize;

  @NonNull
  public final ConstraintLayout clClose;

  @NonNull
  public final ConstraintLayout clMinimize;

  /**
   * Stores the references without any lookup or null check; bind is the usual way to obtain a
   * filled instance.
   */
  public MinimizeControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnMinimize,
      @NonNull ConstraintLayout clClose, @NonNull ConstraintLayout clMinimize) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMinimize = btnMinimize;
    this.clClose = clClose;
    this.clMinimize = clMinimize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimizeControlBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried so the message after a break names the view that was not found.
    int id;
    missingId: {
      // Each lookup searches below rootView; a null breaks out of the labeled block and skips the
      // remaining lookups, so with btn_close absent the error names btn_close even if others are
      // missing too.
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_minimize;
      AppCompatImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.cl_close;
      ConstraintLayout clClose = ViewBindings.findChildViewById(rootView, id);
      if (clClose == null) {
        break missingId;
      }

      id = R.id.cl_minimize;
      ConstraintLayout clMinimize = ViewBindings.findChildViewById(rootView, id);
      if (clMinimize == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new MinimizeControlBinding((ConstraintLayout) rootView, btnClose, btnMinimize, clClose,
          clMinimize);
    }
    // Converts the failed numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an emotion list screen whose ConstraintLayout root contains a single required
 * RecyclerView. Only bind is offered, so callers must already hold an inflated view tree.
 */
package app.emotion.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.emotion.R;

public final class EmotionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  public EmotionListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvEmotions) {
    this.root = rootView;
    this.list = rvEmotions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmotionListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This single required lookup decides success; without the RecyclerView the method throws
      // instead of returning.
      id = R.id.rv_emotions;
      RecyclerView rvEmotions = ViewBindings.findChildViewById(rootView, id);
      if (rvEmotions == null) {
        break missingId;
      }

      // The cast makes a non-ConstraintLayout root fail here with ClassCastException.
      return new EmotionListBinding((ConstraintLayout) rootView, rvEmotions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

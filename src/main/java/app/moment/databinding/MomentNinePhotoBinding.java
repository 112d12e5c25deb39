/*
 * Wraps the layout_moment_photo_view layout: a ConstraintLayout root with one RecyclerView, held
 * as rvPhotos but found by the id rv_photo. inflate passes the new view to bind, which throws
 * naming rv_photo if it is absent.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;

/**
 * Binds the layout_moment_photo_view layout.
 */
public final class MomentNinePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPhotos;

  /**
   * Private; only bind builds an instance, so rvPhotos is never null.
   */
  private MomentNinePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvPhotos) {
    this.rootView = rootView;
    this.rvPhotos = rvPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentNinePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent only shapes layout parameters; when attachToParent is true the
    // view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_moment_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentNinePhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.rv_photo;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MomentNinePhotoBinding((ConstraintLayout) rootView, rvPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

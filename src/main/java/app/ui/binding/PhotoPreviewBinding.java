/*
 * Binds an already inflated photo preview view whose ConstraintLayout root holds one
 * FusionPreviewImageView, iv_photo. bind throws a NullPointerException naming iv_photo if it is
 * absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.FusionPreviewImageView;

public final class PhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FusionPreviewImageView photo;

  public PhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FusionPreviewImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_photo;
      FusionPreviewImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout.
      return new PhotoPreviewBinding((ConstraintLayout) rootView, photo);
    }
    // Reached only when iv_photo was not found beneath rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

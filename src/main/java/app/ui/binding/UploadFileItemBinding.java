/*
 * Binds the item_upload_file layout: a ConstraintLayout root holding two nested ConstraintLayouts,
 * cl_add and cl_photo, plus an AppCompatImageView under iv_delete and a NetworkImageView under
 * iv_photo. inflate builds the tree, attaches it if asked and passes it to bind. bind looks up the
 * four children in that order and returns the binding only when all of them exist. Otherwise it
 * throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class UploadFileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both nested layouts are always bound together; the binding does not choose which one is shown.
   */
  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final ConstraintLayout photoLayout;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final NetworkImageView photoImage;

  public UploadFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull ConstraintLayout photoLayout,
      @NonNull AppCompatImageView deleteIcon, @NonNull NetworkImageView photoImage) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.photoLayout = photoLayout;
    this.deleteIcon = deleteIcon;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here and happens through addView, so the parent's layout parameters still
    // apply while the root is added at most once.
    View root = inflater.inflate(R.layout.item_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only cl_add is found, the second check breaks out with id set to cl_photo, and
    // the message is Missing required view with ID: followed by the full resource name of
    // cl_photo.
    missingId: {
      id = R.id.cl_add;
      ConstraintLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      NetworkImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // All four views are known to be non-null at this point, which matches the @NonNull fields.
      return new UploadFileItemBinding((ConstraintLayout) rootView, addLayout, photoLayout,
          deleteIcon, photoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

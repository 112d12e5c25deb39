/*
 * Holds typed references to a photo cell of the moment editor: the photo, its delete and add
 * buttons, and a placeholder image, under a ConstraintLayout root. inflate builds the layout and
 * hands it to bind. bind looks up all four children by id and, when one is absent, throws with the
 * name of the first missing id.
 */
package momentbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * Binds the item_moment_pub_photo layout.
 */
public final class MomentEditPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivPhoto;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  private MomentEditPhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivPhoto, @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView btnAdd, @NonNull AppCompatImageView ivPlaceholder) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.btnDelete = btnDelete;
    this.btnAdd = btnAdd;
    this.ivPlaceholder = ivPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentEditPhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so attachToParent set to true needs a
    // non-null parent. When it is false, parent only supplies the layout params.
    View root = inflater.inflate(R.layout.item_moment_pub_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind returns the binding for root itself, whether or not root was added to parent.
    return bind(root);
  }

  @NonNull
  public static MomentEditPhotoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the constructor and reaches
    // the exception below.
    missingId: {
      id = R.id.iv_photo;
      NetworkImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_add;
      AppCompatImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      // This line is reached only when all four views were found. The cast assumes the inflated
      // root is a ConstraintLayout.
      return new MomentEditPhotoItemBinding((ConstraintLayout) rootView, ivPhoto, btnDelete, btnAdd, ivPlaceholder);
    }
    // The exception message names the failed view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one photo slot of a profile editor: an add container, a photo container with a
 * NetworkImageView and a delete icon, and a selected-state background view, all under a
 * ConstraintLayout root. inflate produces a detached root, attaches it to parent on request, and
 * binds it. bind requires all five children and reports the first absent one by resource name. The
 * fields are final, so a holder keeps referring to the views of the one root it was bound to.
 */
package profile.binding;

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
import com.lanlatix.alrivio.profile.R;

/**
 * View binding for {@link com.lanlatix.alrivio.profile.R.layout#layout_profile_edit_photo}.
 */
public final class ProfileEditPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final ConstraintLayout photoLayout;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final NetworkImageView photoView;

  /**
   * Typed as a plain View, so a view of any class under that id satisfies the lookup.
   */
  @NonNull
  public final View selectedBg;

  public ProfileEditPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull ConstraintLayout photoLayout,
      @NonNull AppCompatImageView deleteIcon, @NonNull NetworkImageView photoView,
      @NonNull View selectedBg) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.photoLayout = photoLayout;
    this.deleteIcon = deleteIcon;
    this.photoView = photoView;
    this.selectedBg = selectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The order is cl_add, cl_photo, iv_delete, iv_photo, view_selected_bg. The id variable is
    // rewritten before each lookup, so on a break it names the failing view, e.g. R.id.iv_photo
    // when the photo view is absent.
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
      NetworkImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.view_selected_bg;
      View selectedBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      return new ProfileEditPhotoBinding((ConstraintLayout) rootView, addLayout, photoLayout,
          deleteIcon, photoView, selectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

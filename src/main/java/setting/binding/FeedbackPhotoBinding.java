/*
 * Binds layout_feedback_photo, whose ConstraintLayout root holds two nested ConstraintLayouts, a
 * delete ImageView and a NetworkImageView. inflate creates the layout and hands it to bind. bind
 * checks cl_add, cl_photo, iv_delete and iv_photo in that order and returns a binding only when
 * all four are present. Otherwise it throws with the name of the first missing id.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.setting.R;

public final class FeedbackPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final ConstraintLayout photoLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final NetworkImageView photoImage;

  public FeedbackPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull ConstraintLayout photoLayout,
      @NonNull ImageView deleteIcon, @NonNull NetworkImageView photoImage) {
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
  public static FeedbackPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return, so only the earliest missing id is reported; if
    // cl_photo and iv_photo are both absent, the message names cl_photo alone.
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
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      NetworkImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all four children were found, so a root
      // of another type fails only at this point, with ClassCastException.
      return new FeedbackPhotoBinding((ConstraintLayout) rootView, addLayout, photoLayout,
          deleteIcon, photoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never lets LayoutInflater attach the view; the boolean only decides whether addView
    // is called on parent afterwards.
    View root = inflater.inflate(R.layout.layout_feedback_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

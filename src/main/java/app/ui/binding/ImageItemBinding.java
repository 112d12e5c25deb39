/*
 * Gives one picture cell of the picker typed handles to its five child views. inflate builds the
 * cell unattached, adds it to parent only on request, and calls bind; bind looks up each id in
 * order, from the picture through the GIF tag, check area and pick number to the single-pick mark,
 * and returns a binding only once all five are found, else throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** Views of item_image_select: a picture cell of the image picker (picture, GIF tag, check area with the pick number, single-pick mark). */
public final class ImageItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final NetworkImageView imageIv;

  @NonNull public final AppCompatImageView gifTag;

  @NonNull public final FrameLayout checkArea;

  @NonNull public final AppCompatTextView numberView;

  @NonNull public final AppCompatImageView singleIcon;

  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageIv, @NonNull AppCompatImageView gifTag, @NonNull FrameLayout checkArea, @NonNull AppCompatTextView numberView, @NonNull AppCompatImageView singleIcon) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.gifTag = gifTag;
    this.checkArea = checkArea;
    this.numberView = numberView;
    this.singleIcon = singleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the cell's own root for bind; parent, when given, only lends
    // layout params.
    View root = inflater.inflate(R.layout.item_image_select, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the view it was seeking.
    missingId: {
      id = R.id.image_iv;
      NetworkImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.gif_tag;
      AppCompatImageView gifTag = ViewBindings.findChildViewById(rootView, id);
      if (gifTag == null) {
        break missingId;
      }

      id = R.id.check_area;
      FrameLayout checkArea = ViewBindings.findChildViewById(rootView, id);
      if (checkArea == null) {
        break missingId;
      }

      id = R.id.number_view;
      AppCompatTextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.single_icon;
      AppCompatImageView singleIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a ConstraintLayout or
      // the cast throws.
      return new ImageItemBinding((ConstraintLayout) rootView, imageIv, gifTag, checkArea, numberView, singleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing view's resource name, so a cell lacking only single_icon
    // names single_icon after the other four were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

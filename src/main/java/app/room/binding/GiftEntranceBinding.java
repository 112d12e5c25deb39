/*
 * Wraps an already inflated entrance layout and exposes its ConstraintLayout root, a badge
 * container, a network image, a badge image and a text view as typed fields. Only bind is offered,
 * so the caller must obtain the view first and pass its root. bind checks the four children in
 * order and fails on the first one that is absent.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

/**
 * A view binding class for an entrance layout with an image, a text and a "new" badge.
 */
public final class GiftEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout newLayout;

  @NonNull
  public final NetworkImageView entranceImage;

  @NonNull
  public final AppCompatImageView newImage;

  @NonNull
  public final AppCompatTextView entranceText;

  public GiftEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newLayout, @NonNull NetworkImageView entranceImage,
      @NonNull AppCompatImageView newImage, @NonNull AppCompatTextView entranceText) {
    this.rootView = rootView;
    this.newLayout = newLayout;
    this.entranceImage = entranceImage;
    this.newImage = newImage;
    this.entranceText = entranceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Lookup order is cl_new, iv_entrance, iv_new, tv_entrance, and a break carries the id of the
    // first one missing, so a layout lacking both iv_new and tv_entrance reports only iv_new.
    missingId: {
      id = R.id.cl_new;
      ConstraintLayout newLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLayout == null) {
        break missingId;
      }

      id = R.id.iv_entrance;
      NetworkImageView entranceImage = ViewBindings.findChildViewById(rootView, id);
      if (entranceImage == null) {
        break missingId;
      }

      id = R.id.iv_new;
      AppCompatImageView newImage = ViewBindings.findChildViewById(rootView, id);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      AppCompatTextView entranceText = ViewBindings.findChildViewById(rootView, id);
      if (entranceText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind must receive the layout's top-level
      // ConstraintLayout itself, not a child of it.
      return new GiftEntranceBinding((ConstraintLayout) rootView, newLayout, entranceImage, newImage,
          entranceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

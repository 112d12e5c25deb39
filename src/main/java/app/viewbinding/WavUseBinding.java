/*
 * Keeps typed references to a ConstraintLayout root and five required children: an inner
 * ConstraintLayout, an image view, a close image view, a text view and a network image view. bind
 * resolves the ids one after another and throws, naming the first id with no matching view. When
 * all five are found, it casts the root and builds the binding, and getRoot returns that root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.store.R;

public final class WavUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvUse;

  @NonNull
  public final NetworkImageView wavBg;

  /**
   * Only copies the six references into final fields.
   */
  public WavUseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull AppCompatImageView ivBg, @NonNull ImageView ivClose, @NonNull AppCompatTextView tvUse,
      @NonNull NetworkImageView wavBg) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvUse = tvUse;
    this.wavBg = wavBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All five children must be present beneath rootView; the first absent one stops the search and
   * no binding is returned.
   */
  @NonNull
  public static WavUseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Since lookups stop at the first null, with iv_bg and wav_bg both missing the message names
      // iv_bg only.
      id = R.id.cl_use;
      ConstraintLayout clUse = ViewBindings.findChildViewById(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.wav_bg;
      NetworkImageView wavBg = ViewBindings.findChildViewById(rootView, id);
      if (wavBg == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root of another type throws
      // ClassCastException here.
      return new WavUseBinding((ConstraintLayout) rootView, clUse, ivBg, ivClose, tvUse, wavBg);
    }
    // The id left from the failed step becomes a package:type/entry name, such as one ending in
    // id/wav_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

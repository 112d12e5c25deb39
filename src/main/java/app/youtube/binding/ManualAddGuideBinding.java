/*
 * Holds typed references to three image-and-text pairs inside a ScrollView root. bind finds the
 * six children by ID, pair by pair with the image before the text, and throws on the first one
 * absent. There is no inflate method here, so the holder is built from a view that already exists,
 * as VideoSearchBinding does with its manual_add_guide child.
 */
package app.youtube.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.youtube.R;

public final class ManualAddGuideBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatImageView guide1Iv;

  @NonNull
  public final AppCompatTextView guide1Tv;

  @NonNull
  public final AppCompatImageView guide2Iv;

  @NonNull
  public final AppCompatTextView guide2Tv;

  @NonNull
  public final AppCompatImageView guide3Iv;

  @NonNull
  public final AppCompatTextView guide3Tv;

  public ManualAddGuideBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView guide1Iv, @NonNull AppCompatTextView guide1Tv,
      @NonNull AppCompatImageView guide2Iv, @NonNull AppCompatTextView guide2Tv,
      @NonNull AppCompatImageView guide3Iv, @NonNull AppCompatTextView guide3Tv) {
    this.rootView = rootView;
    this.guide1Iv = guide1Iv;
    this.guide1Tv = guide1Tv;
    this.guide2Iv = guide2Iv;
    this.guide2Tv = guide2Tv;
    this.guide3Iv = guide3Iv;
    this.guide3Tv = guide3Tv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The checks run guide_1_iv, guide_1_tv, guide_2_iv, guide_2_tv, guide_3_iv, guide_3_tv; if both
   * guide_2 views are missing, only guide_2_iv is named in the exception.
   */
  @NonNull
  public static ManualAddGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_1_iv;
      AppCompatImageView guide1Iv = ViewBindings.findChildViewById(rootView, id);
      if (guide1Iv == null) {
        break missingId;
      }

      id = R.id.guide_1_tv;
      AppCompatTextView guide1Tv = ViewBindings.findChildViewById(rootView, id);
      if (guide1Tv == null) {
        break missingId;
      }

      id = R.id.guide_2_iv;
      AppCompatImageView guide2Iv = ViewBindings.findChildViewById(rootView, id);
      if (guide2Iv == null) {
        break missingId;
      }

      id = R.id.guide_2_tv;
      AppCompatTextView guide2Tv = ViewBindings.findChildViewById(rootView, id);
      if (guide2Tv == null) {
        break missingId;
      }

      id = R.id.guide_3_iv;
      AppCompatImageView guide3Iv = ViewBindings.findChildViewById(rootView, id);
      if (guide3Iv == null) {
        break missingId;
      }

      id = R.id.guide_3_tv;
      AppCompatTextView guide3Tv = ViewBindings.findChildViewById(rootView, id);
      if (guide3Tv == null) {
        break missingId;
      }

      // The root must be a ScrollView; a root of another type fails with ClassCastException even
      // when all six children were found.
      return new ManualAddGuideBinding((ScrollView) rootView, guide1Iv, guide1Tv, guide2Iv,
          guide2Tv, guide3Iv, guide3Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

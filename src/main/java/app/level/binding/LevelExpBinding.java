/*
 * Binds the four required child views of the item_level_exp layout to typed fields, with a
 * ConstraintLayout as the root. inflate inflates the layout and passes the root to bind. bind
 * looks up iv_img, tv_count, tv_level_label and tv_level_stage in that order, and throws as soon
 * as one of them is missing.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;

public final class LevelExpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivImg;

  /**
   * This is a plain TextView, unlike the two AppCompatTextView fields, so any TextView subclass
   * under tv_count satisfies the lookup.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final AppCompatTextView tvLevelLabel;

  @NonNull
  public final AppCompatTextView tvLevelStage;

  public LevelExpBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivImg,
      @NonNull TextView tvCount, @NonNull AppCompatTextView tvLevelLabel,
      @NonNull AppCompatTextView tvLevelStage) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvCount = tvCount;
    this.tvLevelLabel = tvLevelLabel;
    this.tvLevelStage = tvLevelStage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated view itself rather than the
    // parent. Attaching is done by hand below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_level_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelExpBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if tv_count is absent, id is left as R.id.tv_count, and the two text label lookups
    // after it are skipped.
    missingId: {
      id = R.id.iv_img;
      NetworkImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_level_label;
      AppCompatTextView tvLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_level_stage;
      AppCompatTextView tvLevelStage = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelStage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      // This happens only after all four views have been found.
      return new LevelExpBinding((ConstraintLayout) rootView, ivImg, tvCount, tvLevelLabel,
          tvLevelStage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the root ConstraintLayout of item_level_bubble_list_item together with its image and a
 * stage text view. inflate creates the tree and calls bind, and bind can also be called on an
 * existing tree; it throws if either child is missing.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;

public final class ItemLevelBubbleListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final TextView stage;

  public ItemLevelBubbleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView image, @NonNull TextView stage) {
    this.rootView = rootView;
    this.image = image;
    this.stage = stage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelBubbleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_level_bubble_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelBubbleListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_img then tv_level_stage; if iv_img is missing, the exception
    // names iv_img and tv_level_stage is never looked up.
    missingId: {
      id = R.id.iv_img;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_level_stage;
      TextView stage = ViewBindings.findChildViewById(rootView, id);
      if (stage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemLevelBubbleListItemBinding((ConstraintLayout) rootView, image, stage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_new_comer_package layout, exposing its icon image and duration text under a
 * ConstraintLayout root. inflate creates the views detached, adds them to the parent only when
 * asked, then delegates to bind. bind finds the two children by ID and fails with a
 * NullPointerException naming whichever one was missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.operation.R;

public final class NewComerPackageItemBinding implements ViewBinding {
  public final @NonNull ConstraintLayout root;

  public final @NonNull NetworkImageView ivIcon;

  public final @NonNull AppCompatTextView tvDuration;

  public NewComerPackageItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView ivIcon,
      @NonNull AppCompatTextView tvDuration) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvDuration = tvDuration;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return root;
  }

  public static @NonNull NewComerPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps root as the inflated item root; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_new_comer_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull NewComerPackageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires rootView to be a
      // ConstraintLayout.
      return new NewComerPackageItemBinding((ConstraintLayout) rootView, ivIcon, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

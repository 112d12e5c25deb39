/*
 * Gives typed access to the views of the item_punishment_operation layout: a root ConstraintLayout
 * holding a check image and a description text. inflate builds the tree without attaching it, adds
 * it to the parent only on request, and passes the new root to bind. bind looks up both children
 * by id and returns the wrapper, or throws naming the first id it could not find.
 */
package penalty.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.superadmin.R;

public final class PunishmentOperationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final AppCompatTextView descTv;

  public PunishmentOperationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkIv, @NonNull AppCompatTextView descTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.descTv = descTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunishmentOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while the
    // returned view stays the item root, which bind needs.
    View root = inflater.inflate(R.layout.item_punishment_operation, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunishmentOperationItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.check_iv;
      AppCompatImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      return new PunishmentOperationItemBinding((ConstraintLayout) rootView, checkIv, descTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the two children of the layout_pk_check_btn layout, an image view and a text view under a
 * ConstraintLayout root, either from a fresh inflate or from an existing tree. inflate inflates
 * without attaching, optionally adds the root to the parent, then delegates to bind. bind returns
 * a binding or throws a NullPointerException naming the first child id it could not find.
 */
package pk.jalnenor;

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

import com.lanlatix.alrivio.pk.R;

public final class PkCheckBtnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatTextView tvCheck;

  public PkCheckBtnBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatTextView tvCheck) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkCheckBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added as the parent's last child through addView, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_pk_check_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkCheckBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_check;
      AppCompatTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast here fails if the layout root is
      // not a ConstraintLayout.
      return new PkCheckBtnBinding((ConstraintLayout) rootView, ivCheck, tvCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

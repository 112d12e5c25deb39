/*
 * Holds the selection mark and type label of one couple_type_item row. Both inflate overloads
 * inflate the layout and pass the root to bind. bind finds iv_selected and then tv_type beneath
 * the root. It returns a binding only when both exist and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the couple_type_item layout.
 */
public final class CoupleTypeItemBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the row layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvType;

  private CoupleTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached and added by hand. The two-argument inflate passes
    // null, so no parent is touched.
    View root = inflater.inflate(R.layout.couple_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // If iv_selected is missing the loop stops there and the message names iv_selected even when
    // tv_type is also missing.
    missingId: {
      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast can still throw ClassCastException if
      // the root is not a ConstraintLayout.
      return new CoupleTypeItemBinding((ConstraintLayout) rootView, ivSelected, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

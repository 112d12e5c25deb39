/*
 * Binds the layout_exclusive_label layout to its two image views: inflate creates the tree from an
 * inflater and hands its root to bind, and bind can also be called on any existing root. bind
 * returns only when both views are found and the root is a ConstraintLayout; otherwise it throws.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.store.R;

public final class ExclusiveLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeartLeft;

  @NonNull
  public final AppCompatImageView ivHeartRight;

  public ExclusiveLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHeartLeft, @NonNull AppCompatImageView ivHeartRight) {
    this.rootView = rootView;
    this.ivHeartLeft = ivHeartLeft;
    this.ivHeartRight = ivHeartRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root while parent still supplies layout
    // params; the view is attached only afterwards, and only if asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_exclusive_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // iv_heart_left is checked first, so when both hearts are absent only its name appears in
      // the message.
      id = R.id.iv_heart_left;
      AppCompatImageView ivHeartLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartLeft == null) {
        break missingId;
      }

      id = R.id.iv_heart_right;
      AppCompatImageView ivHeartRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ExclusiveLabelBinding((ConstraintLayout) rootView, ivHeartLeft, ivHeartRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the two views of a pair good item, a network image icon and a check mark, under a
 * LinearLayout root. Both inflate overloads end in bind. bind finds the icon, then the check mark,
 * and throws with the resource name of the first one missing; on success it casts the root to
 * LinearLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Typed references to the views of pair_good_item (written for this build, in the form of a generated view binding).
 */
public final class PairGoodItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final ImageView ivCheck;

  public PairGoodItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivIcon,
      @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairGoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is unattached and has no container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairGoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pair_good_item, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairGoodItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById searches only under rootView's children, so the root itself never
      // matches iv_icon.
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      return new PairGoodItemBinding((LinearLayout) rootView, ivIcon, ivCheck);
    }
    // If the icon is missing, the check mark is never looked up, so the message names iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

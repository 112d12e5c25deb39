/*
 * Binds the theme level item layout. inflate inflates it and passes the root to bind, which finds
 * six children by ID in a fixed order, from cl_use_status to v_top_mask. The first ID that yields
 * no view is turned into its resource name and thrown as a NullPointerException, so a returned
 * binding has every field set. clUseStatus is a nested ConstraintLayout found by ID, distinct from
 * the root.
 */
package couple.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.couple.R;

public final class ThemeLevelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUseStatus;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvUseStatus;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vTopMask;

  public ThemeLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUseStatus, @NonNull AppCompatImageView ivLock,
      @NonNull NetworkImageView ivTheme, @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvUseStatus, @NonNull View vTopMask) {
    this.rootView = rootView;
    this.clUseStatus = clUseStatus;
    this.ivLock = ivLock;
    this.ivTheme = ivTheme;
    this.tvLevel = tvLevel;
    this.tvUseStatus = tvUseStatus;
    this.vTopMask = vTopMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the inflater from attaching, so the root itself can go to
    // bind; the explicit addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.item_love_house_theme_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeLevelItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each block stores the ID first and then searches; a null result breaks out with that ID
    // still in place, so the message names the earliest absent view of the six.
    missingId: {
      id = R.id.cl_use_status;
      ConstraintLayout clUseStatus = ViewBindings.findChildViewById(rootView, id);
      if (clUseStatus == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_use_status;
      AppCompatTextView tvUseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUseStatus == null) {
        break missingId;
      }

      id = R.id.v_top_mask;
      View vTopMask = ViewBindings.findChildViewById(rootView, id);
      if (vTopMask == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, once all six children exist, so a root of
      // another type fails with ClassCastException rather than the missing-view error.
      return new ThemeLevelItemBinding((ConstraintLayout) rootView, clUseStatus, ivLock, ivTheme,
          tvLevel, tvUseStatus, vTopMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

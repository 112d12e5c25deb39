/*
 * Binds a package tab cell: a ConstraintLayout root with a selection background, a lock image, a
 * network icon and a mark image, all required. inflate creates the cell and optionally adds it to
 * a parent; bind resolves the four children in order and reports the first one missing.
 */
package app.emotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.emotion.R;

public final class EmotionPackageTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View ivBgSelected;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final AppCompatImageView tvMark;

  public EmotionPackageTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivBgSelected, @NonNull AppCompatImageView ivCpLock,
      @NonNull NetworkImageView ivIcon, @NonNull AppCompatImageView tvMark) {
    this.root = rootView;
    this.ivBgSelected = ivBgSelected;
    this.lockIcon = ivCpLock;
    this.ivIcon = ivIcon;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmotionPackageTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout parameters, so a null parent
    // is accepted when the cell is not being attached.
    View root = inflater.inflate(R.layout.layout_emotion_package_tab, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionPackageTabItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg_selected;
      // This child is looked up as a plain View, so any view type under iv_bg_selected satisfies
      // it.
      View ivBgSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSelected == null) {
        break missingId;
      }

      id = R.id.iv_cp_lock;
      AppCompatImageView ivCpLock = ViewBindings.findChildViewById(rootView, id);
      if (ivCpLock == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      // The tv_mark id is resolved as an AppCompatImageView; the layout must declare an image view
      // of that kind under this id.
      AppCompatImageView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; other roots throw ClassCastException
      // after all four children were found.
      return new EmotionPackageTabItemBinding((ConstraintLayout) rootView, ivBgSelected, ivCpLock,
          ivIcon, tvMark);
    }
    // id still holds the first absent child, for example iv_icon when the first two lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

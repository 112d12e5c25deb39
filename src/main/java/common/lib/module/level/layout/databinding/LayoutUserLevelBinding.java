/*
 * Gives typed access to the two views of layout_user_level. inflate creates the tree and passes
 * its root to bind. bind finds the icon and then the text by id and wraps them with the root, or
 * throws a NullPointerException naming the id it could not find. There is no one-argument inflate,
 * so callers always pass a parent and say whether to attach.
 */
package common.lib.module.level.layout.databinding;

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

import com.lanlatix.alrivio.level.R;

/**
 * Typed view references for layout_user_level: the level badge's icon and its level text.
 */
public final class LayoutUserLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLevelLeft;

  @NonNull
  public final AppCompatTextView tvLevel;

  private LayoutUserLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLevelLeft, @NonNull AppCompatTextView tvLevel) {
    this.rootView = rootView;
    this.ivLevelLeft = ivLevelLeft;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent; a true
    // attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserLevelBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when one fails the exception names that view: a
    // missing iv_level_left is reported even if tv_level is missing too.
    int id = R.id.iv_level_left;
    AppCompatImageView ivLevelLeft = ViewBindings.findChildViewById(rootView, id);
    if (ivLevelLeft != null) {
      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel != null) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new LayoutUserLevelBinding((ConstraintLayout) rootView, ivLevelLeft, tvLevel);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_moment_like_count_detail row: a ConstraintLayout root with one text view found by
 * tv_like_count. inflate hands the new view to bind, which either returns a binding whose field is
 * non-null or throws.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;

/**
 * Binds the item_moment_like_count_detail layout.
 */
public final class MomentLikeCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  /**
   * Private; bind is the only caller.
   */
  private MomentLikeCountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvLikeCount) {
    this.rootView = rootView;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentLikeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only lends layout parameters; the view joins parent below when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_moment_like_count_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentLikeCountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, not with
      // the missing-view message.
      return new MomentLikeCountBinding((ConstraintLayout) rootView, tvLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

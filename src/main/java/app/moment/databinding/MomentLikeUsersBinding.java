/*
 * Wraps the item_moment_like_user row: a ConstraintLayout root with a text view and a
 * RecyclerView. The field names do not follow the ids: moreButton is found by tv_like_more and
 * recyclerView by rv_like_avatar. inflate feeds the new view to bind, which checks both ids in
 * order and throws on the first one absent.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;

/**
 * Binds the item_moment_like_user layout.
 */
public final class MomentLikeUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView moreButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so both fields are set only after bind has found them.
   */
  private MomentLikeUsersBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView moreButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentLikeUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false; the addView below attaches it instead, and throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_moment_like_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentLikeUsersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_like_more;
      AppCompatTextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.rv_like_avatar;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached when both lookups have succeeded; if tv_like_more is absent, rv_like_avatar
      // is never searched.
      return new MomentLikeUsersBinding((ConstraintLayout) rootView, moreButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

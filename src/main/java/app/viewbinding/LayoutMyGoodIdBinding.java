/*
 * Binds the my-good-ID layout, which holds a single included good-detail block under a
 * ConstraintLayout root. inflate with only an inflater makes an unattached layout, and the full
 * inflate optionally adds the root to parent. bind finds the include and wraps it through
 * GoodDetailBinding.bind.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.store.R;

/**
 * Typed references to the views of layout_my_good_id (written for this build, in the form of a generated view binding).
 */
public final class LayoutMyGoodIdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding: the block's own views are reached through it, not through this class.
   */
  @NonNull
  public final GoodDetailBinding idInfoLayout;

  public LayoutMyGoodIdBinding(@NonNull ConstraintLayout rootView, @NonNull GoodDetailBinding idInfoLayout) {
    this.rootView = rootView;
    this.idInfoLayout = idInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyGoodIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the caller must add the result to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyGoodIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_good_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyGoodIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_info_layout;
      View idInfoLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (idInfoLayoutView == null) {
        break missingId;
      }
      GoodDetailBinding idInfoLayout = GoodDetailBinding.bind(idInfoLayoutView);

      return new LayoutMyGoodIdBinding((ConstraintLayout) rootView, idInfoLayout);
    }
    // With only one lookup, the name here is always id_info_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

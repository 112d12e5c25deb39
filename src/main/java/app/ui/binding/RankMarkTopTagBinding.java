/*
 * Binds layout_rank_mark_top_tag, whose ConstraintLayout root is exposed twice, as rootView and as
 * container, alongside a WenextTextView found under gtv_mark. inflate builds the tree, attaches it
 * if asked and then calls bind. bind casts the root, resolves the one child and throws if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.text.WenextTextView;

public final class RankMarkTopTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextTextView mark;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The argument order is root, container, mark, which differs from the field order, so the
   * container must be passed before the mark.
   */
  public RankMarkTopTagBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull WenextTextView mark) {
    this.rootView = rootView;
    this.mark = mark;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankMarkTopTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rank_mark_top_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankMarkTopTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The cast above runs before this lookup, so a root of the wrong type fails with a
      // ClassCastException before a missing gtv_mark could be reported.
      id = R.id.gtv_mark;
      WenextTextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      // rootView and container end up referring to the same object.
      return new RankMarkTopTagBinding((ConstraintLayout) rootView, container, mark);
    }
    // With a single lookup, reaching this line always means gtv_mark was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a label layout made of a ConstraintLayout root, which also fills the layout field, and an
 * AutoMarqueeTextView inside it. inflate builds the view from its layout resource and passes it to
 * bind. bind can also be used on a view inflated elsewhere; it finds the text view by id or fails
 * with a NullPointerException that names the missing id.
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
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class GuildLabelViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Refers to the same object as root, so changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AutoMarqueeTextView tvUnionLabel;

  public GuildLabelViewBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull AutoMarqueeTextView tvUnionLabel) {
    this.root = root;
    this.layout = layout;
    this.tvUnionLabel = tvUnionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuildLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added to it by hand
    // after inflation.
    View root = inflater.inflate(R.layout.layout_guild_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildLabelViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root view doubles as the label layout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Only this child is searched for; the root itself is taken by a cast, not by a lookup.
      id = R.id.tv_union_label;
      AutoMarqueeTextView tvUnionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionLabel == null) {
        break missingId;
      }

      return new GuildLabelViewBinding((ConstraintLayout) rootView, layout, tvUnionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a tags panel: a ConstraintLayout root with an arrow icon, an edit-tags text, an edit-tags
 * ConstraintLayout, an icon, a tags text and a tags layout. inflate builds the layout, attaches it
 * by hand when asked and passes it to bind. bind checks the six children in a fixed order and
 * either returns the instance or throws a NullPointerException naming the first id with no view.
 */
package profile.binding;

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

import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout;
import com.lanlatix.alrivio.profile.R;

public final class TagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView editTagsText;

  @NonNull
  public final ConstraintLayout editTagsLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView tagsText;

  @NonNull
  public final TagsLayout tagsLayout;

  /**
   * Parameters follow the field order. arrowIcon and icon share a type, as do editTagsText and
   * tagsText, so swapped arguments would still compile and bind the wrong views.
   */
  public TagsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrowIcon,
      @NonNull AppCompatTextView editTagsText, @NonNull ConstraintLayout editTagsLayout,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView tagsText,
      @NonNull TagsLayout tagsLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.editTagsText = editTagsText;
    this.editTagsLayout = editTagsLayout;
    this.icon = icon;
    this.tagsText = tagsText;
    this.tagsLayout = tagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. With attachToParent true the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_profile_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_ic;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.edit_tags;
      AppCompatTextView editTagsText = ViewBindings.findChildViewById(rootView, id);
      if (editTagsText == null) {
        break missingId;
      }

      id = R.id.edit_tags_layout;
      ConstraintLayout editTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTagsLayout == null) {
        break missingId;
      }

      // The icon id is also used by the tag class binding, where it holds a network image view.
      // Here the lookup expects an AppCompatImageView, and a view of another type throws
      // ClassCastException at this assignment.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tags;
      AppCompatTextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      return new TagsBinding((ConstraintLayout) rootView, arrowIcon, editTagsText, editTagsLayout,
          icon, tagsText, tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

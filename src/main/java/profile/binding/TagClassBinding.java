/*
 * Binds one tag class section whose root is a LinearLayout rather than a ConstraintLayout, holding
 * a title row, a network image icon, a tags layout and a text. inflate builds the section layout,
 * attaches it to a parent by hand when asked, and passes the root to bind. bind finds
 * class_title_layout, icon, tags_layout and text in that order and throws, naming the first absent
 * id.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout;
import com.lanlatix.alrivio.profile.R;

public final class TagClassBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final AppCompatTextView text;

  public TagClassBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleLayout,
      @NonNull NetworkImageView icon, @NonNull TagsLayout tagsLayout,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.icon = icon;
    this.tagsLayout = tagsLayout;
    this.text = text;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, matching the root field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to this layout's root, which bind
    // must receive to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.layout_tag_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagClassBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.class_title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A LinearLayout root is required here; a root of any other layout type throws
      // ClassCastException at this cast, even though all four children were found.
      return new TagClassBinding((LinearLayout) rootView, titleLayout, icon, tagsLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

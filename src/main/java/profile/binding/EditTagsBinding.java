/*
 * Gathers the views of the tag-editing layout: a close image, a confirm button, title and tip
 * texts, and a ScrollView with a LinearLayout for tags. It is built only through bind, on a
 * hierarchy the caller has already inflated. bind resolves the six children in a fixed order and
 * either returns a binding whose fields are all non-null or throws, naming the first absent ID.
 * The fields are final and never reassigned.
 */
package profile.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.profile.R;

public final class EditTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final CommonButton confirmBtn;

  @NonNull
  public final AppCompatTextView editTagsTip;

  @NonNull
  public final AppCompatTextView editTagsTitle;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The binding only holds this reference; it adds no children to the container itself.
   */
  @NonNull
  public final LinearLayout tagsContainer;

  public EditTagsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeBtn,
      @NonNull CommonButton confirmBtn, @NonNull AppCompatTextView editTagsTip,
      @NonNull AppCompatTextView editTagsTitle, @NonNull ScrollView scrollView,
      @NonNull LinearLayout tagsContainer) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.editTagsTip = editTagsTip;
    this.editTagsTitle = editTagsTitle;
    this.scrollView = scrollView;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTagsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it identifies the
    // view that failed.
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      CommonButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.edit_tags_tip;
      AppCompatTextView editTagsTip = ViewBindings.findChildViewById(rootView, id);
      if (editTagsTip == null) {
        break missingId;
      }

      id = R.id.edit_tags_title;
      AppCompatTextView editTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTagsTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast fails if the bound root is not a
      // ConstraintLayout.
      return new EditTagsBinding((ConstraintLayout) rootView, closeBtn, confirmBtn, editTagsTip,
          editTagsTitle, scrollView, tagsContainer);
    }
    // Example: a layout lacking edit_tags_tip passes close_btn and confirm_btn and stops at the
    // third check. It never checks edit_tags_title, scroll_view or tags_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

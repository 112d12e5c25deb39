/*
 * Holds typed references to a link-input layout: a root ConstraintLayout, an inner
 * ConstraintLayout, an edit text, an image view and a button. bind looks each child up by ID and
 * either builds the holder with all five references or throws, so a constructed instance never
 * holds a null view.
 */
package app.youtube.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.text.DataBindingSpanEditText;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.youtube.R;

public final class AddLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton addBtn;

  @NonNull
  public final AppCompatImageView btnLinkImg;

  @NonNull
  public final DataBindingSpanEditText editText;

  @NonNull
  public final ConstraintLayout inputCl;

  public AddLinkBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton addBtn,
      @NonNull AppCompatImageView btnLinkImg, @NonNull DataBindingSpanEditText editText,
      @NonNull ConstraintLayout inputCl) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.btnLinkImg = btnLinkImg;
    this.editText = editText;
    this.inputCl = inputCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the four children in a fixed order, and id always holds the ID last tried. On the
   * first null lookup the break leaves the block with that ID, so the message names the absent
   * view. Example: if edit_text is missing, the button and image lookups succeed, id is
   * R.id.edit_text, and the NullPointerException names that resource.
   */
  @NonNull
  public static AddLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_btn;
      CommonButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.btn_link_img;
      AppCompatImageView btnLinkImg = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkImg == null) {
        break missingId;
      }

      id = R.id.edit_text;
      DataBindingSpanEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_cl;
      ConstraintLayout inputCl = ViewBindings.findChildViewById(rootView, id);
      if (inputCl == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException after all four children were found.
      return new AddLinkBinding((ConstraintLayout) rootView, addBtn, btnLinkImg, editText,
          inputCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

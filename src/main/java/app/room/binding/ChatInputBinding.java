/*
 * Binds the chat input bar under a ConstraintLayout root: an edit text, three image buttons, two
 * fragment containers, an inner layout and a send button. bind looks up the eight children by id
 * in a fixed order. It stops at the first one that is absent and throws a NullPointerException
 * naming it by resource name. Only when all are present does it cast the root and build the
 * binding, whose final fields then stay fixed for its lifetime.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.text.DataBindingSpanEditText;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.room.R;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chooseImageButton;

  @NonNull
  public final AppCompatImageView keyboardButton;

  @NonNull
  public final AppCompatImageView selectColorButton;

  @NonNull
  public final DataBindingSpanEditText editText;

  @NonNull
  public final FragmentContainerView bottomFragment;

  @NonNull
  public final FragmentContainerView colorSelectFragment;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final CommonButton sendButton;

  public ChatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chooseImageButton, @NonNull AppCompatImageView keyboardButton,
      @NonNull AppCompatImageView selectColorButton, @NonNull DataBindingSpanEditText editText,
      @NonNull FragmentContainerView bottomFragment,
      @NonNull FragmentContainerView colorSelectFragment, @NonNull ConstraintLayout inputLayout,
      @NonNull CommonButton sendButton) {
    this.rootView = rootView;
    this.chooseImageButton = chooseImageButton;
    this.keyboardButton = keyboardButton;
    this.selectColorButton = selectColorButton;
    this.editText = editText;
    this.bottomFragment = bottomFragment;
    this.colorSelectFragment = colorSelectFragment;
    this.inputLayout = inputLayout;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup uses ViewBindings.findChildViewById, which searches the children of rootView rather
   * than rootView itself, so an id placed on the root would not be found here.
   */
  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_choose_img;
      AppCompatImageView chooseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseImageButton == null) {
        break missingId;
      }

      id = R.id.btn_keyboard;
      AppCompatImageView keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }

      id = R.id.btn_select_color;
      AppCompatImageView selectColorButton = ViewBindings.findChildViewById(rootView, id);
      if (selectColorButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      DataBindingSpanEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The two FragmentContainerView fields give callers containers to host fragments in; this
      // binding only finds them and adds no fragment.
      id = R.id.fv_bottom;
      FragmentContainerView bottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragment == null) {
        break missingId;
      }

      id = R.id.fv_color_select;
      FragmentContainerView colorSelectFragment = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectFragment == null) {
        break missingId;
      }

      id = R.id.input_cl;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.send_btn;
      CommonButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a missing child is reported
      // before any ClassCastException from a root that is not a ConstraintLayout.
      return new ChatInputBinding((ConstraintLayout) rootView, chooseImageButton, keyboardButton,
          selectColorButton, editText, bottomFragment, colorSelectFragment, inputLayout,
          sendButton);
    }
    // getResourceName turns the int id into its package:type/name string, so a missing send_btn
    // yields a message ending in id/send_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

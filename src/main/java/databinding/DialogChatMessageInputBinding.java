/*
 * Holds the views of dialog_chat_message_input. inflate inflates the layout and passes the root to
 * bind. bind finds the seven views in declaration order and builds the binding only when all
 * exist. On the first miss it throws a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

/**
 * Holds the views of the dialog_chat_message_input layout (ChatInputDialog): the text field, its
 * buttons (emotion/keyboard, text colour, image, send) and the two panels under it.
 */
public final class DialogChatMessageInputBinding implements ViewBinding {
  /**
   * Public here, unlike most bindings. The same view is also returned by getRoot, and bind casts
   * it to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * Looked up under id keyboard_button.
   */
  @NonNull
  public final AppCompatImageView keyboardButton;

  /**
   * Looked up under id btn_select_color.
   */
  @NonNull
  public final AppCompatImageView btnSelectColor;

  @NonNull
  public final AppCompatImageView chooseImageButton;

  @NonNull
  public final AppCompatImageView sendButton;

  /**
   * Looked up under id fv_bottom.
   */
  @NonNull
  public final FrameLayout fvBottom;

  /**
   * Looked up under id fv_color_select.
   */
  @NonNull
  public final FrameLayout fvColorSelect;

  /**
   * Public, so an instance can be built from views found some other way, skipping bind's checks;
   * every argument is meant to be non-null.
   */
  public DialogChatMessageInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editText, @NonNull AppCompatImageView keyboardButton,
      @NonNull AppCompatImageView btnSelectColor, @NonNull AppCompatImageView chooseImageButton,
      @NonNull AppCompatImageView sendButton, @NonNull FrameLayout fvBottom,
      @NonNull FrameLayout fvColorSelect) {
    this.rootView = rootView;
    this.editText = editText;
    this.keyboardButton = keyboardButton;
    this.btnSelectColor = btnSelectColor;
    this.chooseImageButton = chooseImageButton;
    this.sendButton = sendButton;
    this.fvBottom = fvBottom;
    this.fvColorSelect = fvColorSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a non-null parent supplies layout params. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageInputBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing lookup. If send_button is missing, the four views before it
    // were found and fv_bottom and fv_color_select are never searched.
    missingId: {
      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.keyboard_button;
      AppCompatImageView keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }
      id = R.id.btn_select_color;
      AppCompatImageView btnSelectColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectColor == null) {
        break missingId;
      }
      id = R.id.choose_image_button;
      AppCompatImageView chooseImageButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseImageButton == null) {
        break missingId;
      }
      id = R.id.send_button;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      id = R.id.fv_bottom;
      FrameLayout fvBottom = ViewBindings.findChildViewById(rootView, id);
      if (fvBottom == null) {
        break missingId;
      }
      id = R.id.fv_color_select;
      FrameLayout fvColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (fvColorSelect == null) {
        break missingId;
      }
      // Reached only after all seven lookups returned views; the root cast requires a
      // ConstraintLayout.
      return new DialogChatMessageInputBinding((ConstraintLayout) rootView, editText,
          keyboardButton, btnSelectColor, chooseImageButton, sendButton, fvBottom, fvColorSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

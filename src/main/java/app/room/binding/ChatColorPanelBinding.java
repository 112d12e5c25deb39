/*
 * Holds direct references to the views of a color picker panel: a confirm button, four color
 * circles and a default circle inside a container, and a text for the selected color. Callers pass
 * an already inflated panel root to bind, which looks up each child by id and either returns a
 * fully populated binding or throws. Every field is set once in the constructor, so callers can
 * read the fields afterwards without null checks.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.chat.view.ChatColorCircleView;

public final class ChatColorPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final ChatColorCircleView color1;

  @NonNull
  public final ChatColorCircleView color2;

  @NonNull
  public final ChatColorCircleView color3;

  @NonNull
  public final ChatColorCircleView color4;

  @NonNull
  public final LinearLayoutCompat colorContainer;

  @NonNull
  public final ChatColorCircleView colorDefault;

  @NonNull
  public final AppCompatTextView selectedColorText;

  public ChatColorPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConfirm, @NonNull ChatColorCircleView color1,
      @NonNull ChatColorCircleView color2, @NonNull ChatColorCircleView color3,
      @NonNull ChatColorCircleView color4, @NonNull LinearLayoutCompat colorContainer,
      @NonNull ChatColorCircleView colorDefault, @NonNull AppCompatTextView selectedColorText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.colorContainer = colorContainer;
    this.colorDefault = colorDefault;
    this.selectedColorText = selectedColorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatColorPanelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // failed lookup, and the error below can name that view.
    int id;
    // The first absent view breaks out of this block, so later views are not searched. For
    // example, if color_3 is missing, color_4 and the rest are never looked up and the message
    // names color_3.
    missingId: {
      id = R.id.btn_confirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.color_1;
      ChatColorCircleView color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color_2;
      ChatColorCircleView color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color_3;
      ChatColorCircleView color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color_4;
      ChatColorCircleView color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color_container;
      LinearLayoutCompat colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      id = R.id.color_default;
      ChatColorCircleView colorDefault = ViewBindings.findChildViewById(rootView, id);
      if (colorDefault == null) {
        break missingId;
      }

      id = R.id.selected_color_text;
      AppCompatTextView selectedColorText = ViewBindings.findChildViewById(rootView, id);
      if (selectedColorText == null) {
        break missingId;
      }

      // The root itself is cast here, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new ChatColorPanelBinding((ConstraintLayout) rootView, btnConfirm, color1, color2,
          color3, color4, colorContainer, colorDefault, selectedColorText);
    }
    // This is reached only through a break, and it turns the numeric id into its resource name so
    // the message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the children of the custom gift header bar layout. inflate always
 * inflates the layout without attaching it, adds the root itself only when asked, and then hands
 * that root to bind. bind looks up five required children by id in a fixed order and builds the
 * holder only when every one is present; the first absent child ends the lookup with a
 * NullPointerException naming its id. The fields are final and set once by the constructor, so a
 * holder always describes the view tree it was bound from.
 */
package app.room.binding;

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

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;

public final class CustomGiftHeaderBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final AppCompatTextView settingButton;

  @NonNull
  public final ConstraintLayout operationLayout;

  @NonNull
  public final WeAnimView effectView;

  @NonNull
  public final AutoMarqueeTextView contentText;

  public CustomGiftHeaderBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editButton, @NonNull AppCompatTextView settingButton,
      @NonNull ConstraintLayout operationLayout, @NonNull WeAnimView effectView,
      @NonNull AutoMarqueeTextView contentText) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.settingButton = settingButton;
    this.operationLayout = operationLayout;
    this.effectView = effectView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGiftHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // while still returning the layout's own root, which is what bind needs as rootView.
    View root = inflater.inflate(R.layout.layout_custom_gift_header_bar, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGiftHeaderBarBinding bind(@NonNull View rootView) {
    // Each missing child view jumps to the error below with the id that was looked up.
    int id;
    missingId: {
      id = R.id.btn_edit;
      AppCompatImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatTextView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.cl_operation;
      ConstraintLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AutoMarqueeTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, and only after all five children were found.
      return new CustomGiftHeaderBarBinding((ConstraintLayout) rootView, editButton, settingButton,
          operationLayout, effectView, contentText);
    }
    // id still holds the lookup that failed: if btn_edit is present but btn_setting is not, the
    // message names btn_setting and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

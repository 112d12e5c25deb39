/*
 * Binds the lucky number coin tip dialog: inflate builds the layout and passes its root to bind,
 * which looks up the message text, the check box and the two button texts and wraps them with the
 * LinearLayout root. All four lookups run before any check, and a binding exists only when every
 * one of them was found.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.room.R;

/**
 * View binding of layout_lucky_number_use_coin_tip_dialog (LuckyNumberUseCoinDialog): the coin
 * message, the "don't show again" check box and the confirm / cancel buttons.
 */
public final class LayoutLuckyNumberUseCoinTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CheckBox choiceCheckBox;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  private LayoutLuckyNumberUseCoinTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull CheckBox choiceCheckBox, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.choiceCheckBox = choiceCheckBox;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckyNumberUseCoinTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachToParent true adds the root
    // afterwards and so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_lucky_number_use_coin_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckyNumberUseCoinTipDialogBinding bind(@NonNull View rootView) {
    // View.findViewById also matches the root itself and searches its whole subtree, taking the
    // first view it meets with each id.
    TextView messageText = rootView.findViewById(R.id.message_text);
    CheckBox choiceCheckBox = rootView.findViewById(R.id.choice_check_box);
    TextView confirmButton = rootView.findViewById(R.id.confirm_button);
    TextView cancelButton = rootView.findViewById(R.id.cancel_button);
    // One combined check: the message names only the layout, not which of the four views was
    // missing.
    if (messageText == null || choiceCheckBox == null || confirmButton == null || cancelButton == null) {
      throw new NullPointerException("Missing required view in layout_lucky_number_use_coin_tip_dialog");
    }
    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new LayoutLuckyNumberUseCoinTipDialogBinding((LinearLayout) rootView, messageText, choiceCheckBox,
        confirmButton, cancelButton);
  }
}

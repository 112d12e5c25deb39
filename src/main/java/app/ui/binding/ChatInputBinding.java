/*
 * Binds a chat input row: a LinearLayoutCompat root holding a GameButton under btn_send and an
 * AppCompatEditText under et_input. There is only bind, so callers must supply a view that is
 * already inflated. bind resolves both children and either builds the binding or throws, naming
 * the missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameButton;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final GameButton btnSend;

  @NonNull
  public final AppCompatEditText etInput;

  public ChatInputBinding(@NonNull LinearLayoutCompat rootView, @NonNull GameButton btnSend,
      @NonNull AppCompatEditText etInput) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    int id;
    // The send button is looked up before the input, so if both are absent the message names
    // btn_send, as in Missing required view with ID: followed by the full resource name of
    // btn_send, because the block is left at the first null.
    missingId: {
      id = R.id.btn_send;
      GameButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      return new ChatInputBinding((LinearLayoutCompat) rootView, btnSend, etInput);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list item layout for a guess game message, with a message container, a roulette image
 * and a message text. inflate creates the layout and passes it to bind, which looks up the three
 * children in order and returns a binding only if all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class GuessMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final AppCompatImageView rouletteIv;

  @NonNull
  public final GameTextView messageText;

  public GuessMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageLayout, @NonNull AppCompatImageView rouletteIv,
      @NonNull GameTextView messageText) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.rouletteIv = rouletteIv;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the message item layout and binds it; parent must be non-null when attachToParent is
   * true, as it receives addView.
   */
  @NonNull
  public static GuessMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the item's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_room_guess_game_frequency_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessMessageBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Any null lookup breaks out of this block, skipping the return and reaching the exception
    // below.
    missingId: {
      id = R.id.cl_message;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.iv_roulette;
      AppCompatImageView rouletteIv = ViewBindings.findChildViewById(rootView, id);
      if (rouletteIv == null) {
        break missingId;
      }

      // Example: if cl_message and iv_roulette are found but msg is not, id now holds the msg id
      // and the exception names msg.
      id = R.id.msg;
      GameTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast needs the item root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new GuessMessageBinding((ConstraintLayout) rootView, messageLayout, rouletteIv,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

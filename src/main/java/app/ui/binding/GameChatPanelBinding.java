/*
 * Binds an existing ConstraintLayout panel to seven required children: a send button, two
 * FrameLayout areas, a close image, a message RecyclerView and two GameTextView fields. No inflate
 * is provided, so the caller must pass an already-created root to bind. bind fetches the ids in a
 * fixed order and throws on the first one it cannot find, so no partially filled binding is ever
 * returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class GameChatPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameButton btnSend;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout lBottom;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final GameTextView tvInput;

  @NonNull
  public final GameTextView tvTitle;

  /**
   * flTop and lBottom are both FrameLayout, and tvInput and tvTitle are both GameTextView, so
   * swapped arguments compile silently; bind passes them in field order.
   */
  public GameChatPanelBinding(@NonNull ConstraintLayout rootView, @NonNull GameButton btnSend,
      @NonNull FrameLayout flTop, @NonNull AppCompatImageView ivClose,
      @NonNull FrameLayout lBottom, @NonNull RecyclerView messageRv, @NonNull GameTextView tvInput,
      @NonNull GameTextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.flTop = flTop;
    this.ivClose = ivClose;
    this.lBottom = lBottom;
    this.messageRv = messageRv;
    this.tvInput = tvInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameChatPanelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    missingId: {
      // The order of these checks fixes the reported id: with tv_input and tv_title both missing,
      // only tv_input is named, and nothing after it is looked up.
      id = R.id.btn_send;
      GameButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // l_bottom is searched from rootView like every other id, so it is found anywhere in the
      // tree, not only at its top level.
      id = R.id.l_bottom;
      FrameLayout lBottom = ViewBindings.findChildViewById(rootView, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.message_rv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.tv_input;
      GameTextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // seven children were found.
      return new GameChatPanelBinding((ConstraintLayout) rootView, btnSend, flTop, ivClose,
          lBottom, messageRv, tvInput, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/tv_title for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

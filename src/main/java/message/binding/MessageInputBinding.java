/*
 * Binds a layout holding twelve required children, among them a RecyclerView, an EditText, a send
 * text view and several image views, and exposes them as typed fields. Only bind is provided, so
 * the caller inflates the layout elsewhere and passes its root in. bind resolves the children in
 * order and throws on the first missing one. Every field of a returned instance is non-null.
 */
package message.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.message.R;

public final class MessageInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final AppCompatImageView chatAiIv;

  @NonNull
  public final ConstraintLayout clWelcome;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final AppCompatTextView loadMoreTv;

  @NonNull
  public final AppCompatImageView mediaInputIv;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final AppCompatImageView settingBtn;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * topBg is typed as plain View, so any view class under top_bg satisfies bind; the other fields
   * fail with ClassCastException when the layout's class does not match.
   */
  @NonNull
  public final View topBg;

  /**
   * Arguments follow the field order. Several share a type, such as the four AppCompatImageView
   * ones, so a swapped pair compiles and binds the wrong views.
   */
  public MessageInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull AppCompatTextView btnSend,
      @NonNull AppCompatImageView chatAiIv, @NonNull ConstraintLayout clWelcome,
      @NonNull AppCompatImageView closeBtn, @NonNull EditText etMsg,
      @NonNull AppCompatTextView loadMoreTv, @NonNull AppCompatImageView mediaInputIv,
      @NonNull RecyclerView messageRv, @NonNull AppCompatImageView settingBtn,
      @NonNull ConstraintLayout titleCl, @NonNull View topBg) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnSend = btnSend;
    this.chatAiIv = chatAiIv;
    this.clWelcome = clWelcome;
    this.closeBtn = closeBtn;
    this.etMsg = etMsg;
    this.loadMoreTv = loadMoreTv;
    this.mediaInputIv = mediaInputIv;
    this.messageRv = messageRv;
    this.settingBtn = settingBtn;
    this.titleCl = titleCl;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be the layout's ConstraintLayout root, not an enclosing container, or
   * the cast before the return throws.
   */
  @NonNull
  public static MessageInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      // The lookups follow the ids alphabetically. With et_msg absent, five views are found first,
      // then id is left as et_msg and the message ends in ":id/et_msg".
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_ai_iv;
      AppCompatImageView chatAiIv = ViewBindings.findChildViewById(rootView, id);
      if (chatAiIv == null) {
        break missingId;
      }

      id = R.id.cl_welcome;
      ConstraintLayout clWelcome = ViewBindings.findChildViewById(rootView, id);
      if (clWelcome == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.load_more_tv;
      AppCompatTextView loadMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreTv == null) {
        break missingId;
      }

      id = R.id.media_input_iv;
      AppCompatImageView mediaInputIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaInputIv == null) {
        break missingId;
      }

      id = R.id.message_rv;
      // messageRv is only looked up here; its adapter and layout manager are left to the caller.
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      AppCompatImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      return new MessageInputBinding((ConstraintLayout) rootView, bottomLayout, btnSend, chatAiIv,
          clWelcome, closeBtn, etMsg, loadMoreTv, mediaInputIv, messageRv, settingBtn, titleCl,
          topBg);
    }
    // This line is reached only through a break, so id names the first view whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

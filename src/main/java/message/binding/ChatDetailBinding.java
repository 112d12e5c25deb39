/*
 * Binds the activity_chat_detail layout to typed references for its root and sixteen child views.
 * The inflate overloads build the view tree and hand it to bind. bind looks each child up by id in
 * a fixed order and, once all are found, passes them with the root to the constructor. The
 * instance only holds these references and getRoot returns the root. If any id is absent, bind
 * throws instead of returning a partial binding.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.message.R;
import com.lanlatix.alrivio.module.profile.view.UserOnlineStatusView;

/**
 * An instance made by bind has every field non-null, since the constructor is reached only after
 * every lookup succeeded; the references are final and never change afterwards.
 */
public final class ChatDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout btnFollow;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final AppCompatImageView chatAiEntryBtn;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final NetworkImageView ivNation;

  @NonNull
  public final AppCompatImageView mediaInputIv;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final UserOnlineStatusView onlineStatus;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final AppCompatTextView tvFollow;

  public ChatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout btnFollow, @NonNull AppCompatTextView btnSend,
      @NonNull AppCompatImageView chatAiEntryBtn, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etMsg, @NonNull ImageView ivFollow, @NonNull NetworkImageView ivNation,
      @NonNull AppCompatImageView mediaInputIv, @NonNull AppCompatImageView moreIv,
      @NonNull UserOnlineStatusView onlineStatus, @NonNull RecyclerView rvMessageList,
      @NonNull AppCompatTextView titleTv, @NonNull ConstraintLayout topBarLayout,
      @NonNull AppCompatTextView tvFollow) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.btnFollow = btnFollow;
    this.btnSend = btnSend;
    this.chatAiEntryBtn = chatAiEntryBtn;
    this.clTitle = clTitle;
    this.etMsg = etMsg;
    this.ivFollow = ivFollow;
    this.ivNation = ivNation;
    this.mediaInputIv = mediaInputIv;
    this.moreIv = moreIv;
    this.onlineStatus = onlineStatus;
    this.rvMessageList = rvMessageList;
    this.titleTv = titleTv;
    this.topBarLayout = topBarLayout;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent layout params and is not attached; the
    // caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only lets the inflater create matching layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ChatDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing id,
    // skipping the return and landing on the throw; lookups stop at the first miss, so only one
    // view is reported, e.g. back_iv found but bottom_layout absent leaves id equal to
    // R.id.bottom_layout.
    missingId: {
      id = R.id.back_iv;
      // A null result means no view carries this id; a view of another type would instead fail
      // with ClassCastException on this assignment.
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_ai_entry_btn;
      AppCompatImageView chatAiEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatAiEntryBtn == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_nation;
      NetworkImageView ivNation = ViewBindings.findChildViewById(rootView, id);
      if (ivNation == null) {
        break missingId;
      }

      id = R.id.media_input_iv;
      AppCompatImageView mediaInputIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaInputIv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.online_status;
      UserOnlineStatusView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all sixteen children were found.
      return new ChatDetailBinding((ConstraintLayout) rootView, backIv, bottomLayout, btnFollow,
          btnSend, chatAiEntryBtn, clTitle, etMsg, ivFollow, ivNation, mediaInputIv, moreIv,
          onlineStatus, rvMessageList, titleTv, topBarLayout, tvFollow);
    }
    // Turns the numeric id into its readable package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

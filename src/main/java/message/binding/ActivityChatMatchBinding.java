/*
 * Wraps the views of the activity_chat_match layout as typed public fields so callers reach them
 * without their own lookups. The two inflate methods create the view tree from that layout and
 * pass it to bind. bind finds thirteen required children by id and builds the binding only when
 * all of them are present; otherwise it throws, naming the first id it could not find. Once built,
 * the binding holds no other state, because every field is final and set once in the constructor.
 */
package message.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ActivityChatMatchBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is the same object passed to bind, cast to ConstraintLayout,
   * and it is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final AppCompatTextView chatMatchResult;

  @NonNull
  public final AppCompatTextView chatMatchStatus;

  @NonNull
  public final AppCompatTextView chatRule;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NetworkImageView matchFailedIc;

  @NonNull
  public final AppCompatTextView remainTimes;

  @NonNull
  public final ConstraintLayout rematchBtn;

  @NonNull
  public final WenextSvgaView svgaIv;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final CommonTopBar topBar;

  public ActivityChatMatchBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarIv,
      @NonNull NetworkImageView bg, @NonNull AppCompatTextView chatMatchResult,
      @NonNull AppCompatTextView chatMatchStatus, @NonNull AppCompatTextView chatRule,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView icon,
      @NonNull NetworkImageView matchFailedIc, @NonNull AppCompatTextView remainTimes,
      @NonNull ConstraintLayout rematchBtn, @NonNull WenextSvgaView svgaIv,
      @NonNull AppCompatTextView text, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bg = bg;
    this.chatMatchResult = chatMatchResult;
    this.chatMatchStatus = chatMatchStatus;
    this.chatRule = chatRule;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.matchFailedIc = matchFailedIc;
    this.remainTimes = remainTimes;
    this.rematchBtn = rematchBtn;
    this.svgaIv = svgaIv;
    this.text = text;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root takes no layout params from a parent and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so parent only supplies
    // layout params and the attach is done by addView below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMatchBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // The lookups run in a fixed order and break out at the first null. The constructor call at
    // the end is reached only when all thirteen were found.
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg;
      NetworkImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chat_match_result;
      AppCompatTextView chatMatchResult = ViewBindings.findChildViewById(rootView, id);
      if (chatMatchResult == null) {
        break missingId;
      }

      id = R.id.chat_match_status;
      AppCompatTextView chatMatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatMatchStatus == null) {
        break missingId;
      }

      id = R.id.chat_rule;
      AppCompatTextView chatRule = ViewBindings.findChildViewById(rootView, id);
      if (chatRule == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.match_failed_ic;
      NetworkImageView matchFailedIc = ViewBindings.findChildViewById(rootView, id);
      if (matchFailedIc == null) {
        break missingId;
      }

      id = R.id.remain_times;
      AppCompatTextView remainTimes = ViewBindings.findChildViewById(rootView, id);
      if (remainTimes == null) {
        break missingId;
      }

      id = R.id.rematch_btn;
      ConstraintLayout rematchBtn = ViewBindings.findChildViewById(rootView, id);
      if (rematchBtn == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      WenextSvgaView svgaIv = ViewBindings.findChildViewById(rootView, id);
      if (svgaIv == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // raises ClassCastException here.
      return new ActivityChatMatchBinding((ConstraintLayout) rootView, avatarIv, bg,
          chatMatchResult, chatMatchStatus, chatRule, contentLayout, icon, matchFailedIc,
          remainTimes, rematchBtn, svgaIv, text, topBar);
    }
    // For example, if only chat_rule is absent, the first four lookups succeed and the fifth
    // breaks out with id still R.id.chat_rule. The exception text then ends with that id's full
    // resource name, of the form package:id/chat_rule, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the thirteen child views of a matching panel, covering avatars, status and
 * result text, a close button, a failure layout and a rematch control, all resolved from an
 * already inflated root. bind is the only factory: it searches the root for each id in a fixed
 * order and returns an instance only when every one is present, so no field of a returned binding
 * is null. Callers inflate the layout themselves and must pass a ConstraintLayout as root.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ChatMatchBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final AppCompatTextView chatMatchResult;

  @NonNull
  public final AppCompatTextView chatMatchStatus;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NetworkImageView matchFailedIc;

  @NonNull
  public final ConstraintLayout matchFailedLayout;

  @NonNull
  public final AvatarView matchingAvatarIv;

  @NonNull
  public final WenextSvgaView matchingSvga;

  @NonNull
  public final AppCompatTextView remainTimes;

  @NonNull
  public final ConstraintLayout rematchBtn;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Assigns the fourteen arguments to the matching fields without any lookup or null check; only
   * bind guarantees that all views exist.
   */
  public ChatMatchBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarIv,
      @NonNull NetworkImageView bg, @NonNull AppCompatTextView chatMatchResult,
      @NonNull AppCompatTextView chatMatchStatus, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatImageView icon, @NonNull NetworkImageView matchFailedIc,
      @NonNull ConstraintLayout matchFailedLayout, @NonNull AvatarView matchingAvatarIv,
      @NonNull WenextSvgaView matchingSvga, @NonNull AppCompatTextView remainTimes,
      @NonNull ConstraintLayout rematchBtn, @NonNull AppCompatTextView text) {
    this.root = root;
    this.avatarIv = avatarIv;
    this.bg = bg;
    this.chatMatchResult = chatMatchResult;
    this.chatMatchStatus = chatMatchStatus;
    this.closeBtn = closeBtn;
    this.icon = icon;
    this.matchFailedIc = matchFailedIc;
    this.matchFailedLayout = matchFailedLayout;
    this.matchingAvatarIv = matchingAvatarIv;
    this.matchingSvga = matchingSvga;
    this.remainTimes = remainTimes;
    this.rematchBtn = rematchBtn;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatMatchBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can read the id that was being looked up
    // when the block was left.
    int id;
    // Lookups run from avatar_iv to text in this order and the first null one breaks out; later
    // ids are never searched, so only one missing view is reported per call.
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

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      id = R.id.match_failed_layout;
      ConstraintLayout matchFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchFailedLayout == null) {
        break missingId;
      }

      id = R.id.matching_avatar_iv;
      AvatarView matchingAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (matchingAvatarIv == null) {
        break missingId;
      }

      id = R.id.matching_svga;
      WenextSvgaView matchingSvga = ViewBindings.findChildViewById(rootView, id);
      if (matchingSvga == null) {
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

      // text is the last required child; passing this check is what lets control reach the
      // constructor.
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      return new ChatMatchBinding((ConstraintLayout) rootView, avatarIv, bg, chatMatchResult,
          chatMatchStatus, closeBtn, icon, matchFailedIc, matchFailedLayout, matchingAvatarIv,
          matchingSvga, remainTimes, rematchBtn, text);
    }
    // Example: with avatar_iv through close_btn present but icon missing, id equals R.id.icon
    // here, so the message carries the resource name of icon and match_failed_ic onward is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

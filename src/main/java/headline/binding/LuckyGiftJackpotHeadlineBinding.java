/*
 * Binds the lucky gift jackpot headline layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up seven child views by id in a fixed order. The binding is
 * built only when all seven are present. The first absent id stops the lookup and is reported by
 * its resource name in a NullPointerException.
 */
package headline.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.headline.R;

/**
 * Holds the views of layout_lucky_gift_jackpot_headline, the global headline of a lucky gift jackpot
 * win: the room headline's views and the go-to-room button.
 */
public final class LuckyGiftJackpotHeadlineBinding implements ViewBinding {
  /**
   * Unlike the root of the global headline binding, this field is public as well as returned by
   * getRoot; both give the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AvatarView ivSenderAvatar;

  @NonNull
  public final AutoMarqueeTextView tvGiftInfo;

  @NonNull
  public final WenextTextView tvRatio;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final AppCompatTextView btnGo;

  private LuckyGiftJackpotHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeAnimView headBg, @NonNull NetworkImageView ivGift,
      @NonNull AvatarView ivSenderAvatar, @NonNull AutoMarqueeTextView tvGiftInfo,
      @NonNull WenextTextView tvRatio, @NonNull AppCompatTextView tvSenderName,
      @NonNull AppCompatTextView btnGo) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.ivGift = ivGift;
    this.ivSenderAvatar = ivSenderAvatar;
    this.tvGiftInfo = tvGiftInfo;
    this.tvRatio = tvRatio;
    this.tvSenderName = tvSenderName;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGiftJackpotHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_lucky_gift_jackpot_headline, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If attaching happened above and bind then throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static LuckyGiftJackpotHeadlineBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.head_bg;
      WeAnimView headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        // A break skips the remaining lookups and the return; control goes to the message built
        // after the block.
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      AvatarView ivSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_info;
      // tvGiftInfo and tvRatio use the app's own text view classes. The lookup result is cast to
      // those classes, so a view of another class under these ids throws ClassCastException.
      AutoMarqueeTextView tvGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftInfo == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      WenextTextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      AppCompatTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LuckyGiftJackpotHeadlineBinding((ConstraintLayout) rootView, headBg, ivGift,
          ivSenderAvatar, tvGiftInfo, tvRatio, tvSenderName, btnGo);
    }
    // getResourceName gives text of the form package:id/entry. A layout missing only btn_go, the
    // last lookup, therefore reports btn_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

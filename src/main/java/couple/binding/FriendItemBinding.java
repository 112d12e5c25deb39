/*
 * Binds the item_couple_friend layout, one instance per inflated card. inflate builds the tree and
 * hands its root to bind. bind finds the ten required views in order and stops at the first
 * missing one with a NullPointerException naming its id. The fields are final and point into that
 * one tree, so an instance is valid only for the root it was bound to.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.alrivio.couple.view.CoupleIntimacyExpView;
import com.lanlatix.alrivio.couple.view.FriendShowcaseBtn;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

/** One friend card of the couple tab (FriendAdapter): background, avatar with frame and online wave, name, duration and days, intimacy and the showcase button. */
public final class FriendItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; getRoot hands it out unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final NetworkImageView ivOnlineWave;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final CoupleIntimacyExpView vCoupleStatus;

  @NonNull
  public final FriendShowcaseBtn ivShowcase;

  private FriendItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivBg, @NonNull WenextSvgaView svgaBg, @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivAvatarFrame, @NonNull NetworkImageView ivOnlineWave, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvDays, @NonNull CoupleIntimacyExpView vCoupleStatus, @NonNull FriendShowcaseBtn ivShowcase) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.svgaBg = svgaBg;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivOnlineWave = ivOnlineWave;
    this.tvName = tvName;
    this.tvDuration = tvDuration;
    this.tvDays = tvDays;
    this.vCoupleStatus = vCoupleStatus;
    this.ivShowcase = ivShowcase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card's root layout_width and layout_height are dropped; a list that
    // needs them should pass itself as parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does it, so the layout params still
    // come from parent when one is given.
    View root = inflater.inflate(R.layout.item_couple_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first and then looks up the view, so a break leaves id on the view that
    // failed, which the message after the block reports.
    missingId: {
      id = R.id.iv_bg;
      NetworkImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // iv_avatar is read as an AvatarView here; a different view class at that id fails the cast
      // with ClassCastException rather than the missing-id error.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_online_wave;
      NetworkImageView ivOnlineWave = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineWave == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_days;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.v_couple_status;
      CoupleIntimacyExpView vCoupleStatus = ViewBindings.findChildViewById(rootView, id);
      if (vCoupleStatus == null) {
        break missingId;
      }

      id = R.id.iv_showcase;
      FriendShowcaseBtn ivShowcase = ViewBindings.findChildViewById(rootView, id);
      if (ivShowcase == null) {
        break missingId;
      }

      // The root is cast to FrameLayout to match getRoot's return type; a different top element in
      // the layout throws ClassCastException here.
      return new FriendItemBinding((FrameLayout) rootView, ivBg, svgaBg, ivAvatar, ivAvatarFrame, ivOnlineWave, tvName, tvDuration, tvDays, vCoupleStatus, ivShowcase);
    }
    // Only reached by break; the resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

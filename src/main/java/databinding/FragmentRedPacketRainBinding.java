/*
 * Holds typed references to the root and fifteen child views of the red packet rain layout, so the
 * fragment can reach them without repeated lookups. A caller either inflates the layout through
 * inflate, which hands the new root to bind, or passes an existing root straight to bind. Bind
 * resolves each required view in a fixed order and builds the binding only when every one is
 * present. Otherwise it throws with the resource name of the first view it could not find. The
 * root and views sit in final fields, so they never change after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.module.gift.view.jackpot.RollingNumberTextView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.effect.view.WeAnimView;

/** The red packet rain (RedPacketRainFragment, layout fragment_red_packet_rain): the countdown card, then the falling packets with the coins grabbed. */
public final class FragmentRedPacketRainBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reachable only through getRoot, and is typed as
   * the ConstraintLayout that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final FrameLayout flBoomContainer;

  @NonNull
  public final ConstraintLayout flCombo;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final WeAnimView animCountDown;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final NetworkImageView ivRedPacket;

  @NonNull
  public final AppCompatTextView tvTotalCoin;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RollingNumberTextView tvGetReward;

  @NonNull
  public final LinearLayout llTopDownTime;

  @NonNull
  public final AppCompatTextView tvSecond;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the layout.
   */
  private FragmentRedPacketRainBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView, @NonNull TextureView textureView, @NonNull FrameLayout flBoomContainer, @NonNull ConstraintLayout flCombo, @NonNull ConstraintLayout clContent, @NonNull WeAnimView animCountDown, @NonNull AvatarView avatar, @NonNull AppCompatTextView tvName, @NonNull NetworkImageView ivRedPacket, @NonNull AppCompatTextView tvTotalCoin, @NonNull LinearLayout llTopContainer, @NonNull AppCompatImageView ivClose, @NonNull RollingNumberTextView tvGetReward, @NonNull LinearLayout llTopDownTime, @NonNull AppCompatTextView tvSecond) {
    this.rootView = rootView;
    this.animView = animView;
    this.textureView = textureView;
    this.flBoomContainer = flBoomContainer;
    this.flCombo = flCombo;
    this.clContent = clContent;
    this.animCountDown = animCountDown;
    this.avatar = avatar;
    this.tvName = tvName;
    this.ivRedPacket = ivRedPacket;
    this.tvTotalCoin = tvTotalCoin;
    this.llTopContainer = llTopContainer;
    this.ivClose = ivClose;
    this.tvGetReward = tvGetReward;
    this.llTopDownTime = llTopDownTime;
    this.tvSecond = tvSecond;
  }

  /**
   * Returns the same root that bind received, which for inflate is the freshly inflated layout
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedPacketRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than
    // parent, which is the view bind needs. Parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_red_packet_rain, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent with a null parent fails on
    // addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPacketRainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step sets it before its lookup, so when the block is left
    // early it names the view that was missing.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the throw
    // below. The return at the block's end is the only way out without throwing.
    missingId: {
      id = R.id.anim_view;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup. That null case also ends in the throw.
      WeAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }
      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }
      id = R.id.fl_boom_container;
      FrameLayout flBoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBoomContainer == null) {
        break missingId;
      }
      id = R.id.fl_combo;
      ConstraintLayout flCombo = ViewBindings.findChildViewById(rootView, id);
      if (flCombo == null) {
        break missingId;
      }
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.anim_count_down;
      WeAnimView animCountDown = ViewBindings.findChildViewById(rootView, id);
      if (animCountDown == null) {
        break missingId;
      }
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.iv_red_packet;
      NetworkImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }
      id = R.id.tv_total_coin;
      AppCompatTextView tvTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoin == null) {
        break missingId;
      }
      id = R.id.ll_top_container;
      LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_get_reward;
      RollingNumberTextView tvGetReward = ViewBindings.findChildViewById(rootView, id);
      if (tvGetReward == null) {
        break missingId;
      }
      id = R.id.ll_top_down_time;
      LinearLayout llTopDownTime = ViewBindings.findChildViewById(rootView, id);
      if (llTopDownTime == null) {
        break missingId;
      }
      id = R.id.tv_second;
      AppCompatTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentRedPacketRainBinding((ConstraintLayout) rootView, animView, textureView, flBoomContainer, flCombo, clContent, animCountDown, avatar, tvName, ivRedPacket, tvTotalCoin, llTopContainer, ivClose, tvGetReward, llTopDownTime, tvSecond);
    }
    // Example: if tv_total_coin is absent, id still holds R.id.tv_total_coin after the break, so
    // the message ends with a name of the form package:id/tv_total_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

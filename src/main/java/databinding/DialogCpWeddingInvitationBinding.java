/*
 * Binds the eleven child views of dialog_cp_wedding_invitation. Both inflate overloads inflate the
 * layout and pass the root to bind. bind finds each child in declaration order beneath the root
 * and constructs the binding only when all are present. On the first absent id it throws a
 * NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.alrivio.couple.countdown.CountDownView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.opensource.svgaplayer.WenextSvgaView;

/** The wedding invitation letter (WeddingInvitationDialog): both avatars, the ring, the text, the countdown to the wedding, the tip and the invite or bless button over the floating flowers. */
public final class DialogCpWeddingInvitationBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under id av_avatar_left, and avAvatarRight under av_avatar_right.
   */
  @NonNull
  public final AvatarView avAvatarLeft;

  @NonNull
  public final AvatarView avAvatarRight;

  /**
   * A CountDownView found under id count_down.
   */
  @NonNull
  public final CountDownView countDown;

  /**
   * Typed WenextSvgaView despite the iv prefix, found under id iv_ring. svAni below has the same
   * type and comes from sv_ani.
   */
  @NonNull
  public final WenextSvgaView ivRing;

  @NonNull
  public final WenextSvgaView svAni;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Plain View, so the layout may use any view type for v_close. vOutside and vRing are typed the
   * same way.
   */
  @NonNull
  public final View vClose;

  @NonNull
  public final View vOutside;

  @NonNull
  public final View vRing;

  /**
   * Private; the only way to get an instance is through bind.
   */
  private DialogCpWeddingInvitationBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avAvatarLeft, @NonNull AvatarView avAvatarRight, @NonNull CountDownView countDown, @NonNull WenextSvgaView ivRing, @NonNull WenextSvgaView svAni, @NonNull AppCompatTextView tvBtn, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTips, @NonNull View vClose, @NonNull View vOutside, @NonNull View vRing) {
    this.rootView = rootView;
    this.avAvatarLeft = avAvatarLeft;
    this.avAvatarRight = avAvatarRight;
    this.countDown = countDown;
    this.ivRing = ivRing;
    this.svAni = svAni;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvTips = tvTips;
    this.vClose = vClose;
    this.vOutside = vOutside;
    this.vRing = vRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_* attributes are not turned into layout params.
   */
  @NonNull
  public static DialogCpWeddingInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpWeddingInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_wedding_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpWeddingInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Checks eleven ids in declaration order. For example, if tv_desc is missing, the avatars,
    // count_down, both SVGA views and tv_btn were already found, and tv_tips and the three plain
    // views are never searched.
    missingId: {
      id = R.id.av_avatar_left;
      AvatarView avAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarLeft == null) {
        break missingId;
      }

      id = R.id.av_avatar_right;
      AvatarView avAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarRight == null) {
        break missingId;
      }

      id = R.id.count_down;
      CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      WenextSvgaView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.sv_ani;
      WenextSvgaView svAni = ViewBindings.findChildViewById(rootView, id);
      if (svAni == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_outside;
      View vOutside = ViewBindings.findChildViewById(rootView, id);
      if (vOutside == null) {
        break missingId;
      }

      id = R.id.v_ring;
      View vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast still requires a
      // ConstraintLayout.
      return new DialogCpWeddingInvitationBinding((ConstraintLayout) rootView, avAvatarLeft, avAvatarRight, countDown, ivRing, svAni, tvBtn, tvDesc, tvTips, vClose, vOutside, vRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

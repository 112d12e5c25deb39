/*
 * Holds typed references to the views of the activity_love_house layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout, optionally adds it to a parent
 * and then binds, or passes an already inflated root straight to bind. bind finds each required
 * view by id in a fixed order and builds the two nested bindings from included views. It fails on
 * the first id it cannot find, and a successful bind yields an instance whose fields are all
 * final.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.alrivio.module.couple.effect.StaticGiftEffectCoupleLayout;
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout;
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView;
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView;
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.tencent.qgame.animplayer.AnimView;

/** The love house page (TorlaVelActivity): theme background, top bar, couple card, the have/add couple fragment container, the proposal and congratulation players and the gift effect layers. */
public final class CoupleTorlaVelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout; bind
   * supplies it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: bind builds it from the view found at header_layout, so that
   * block's own children are reached through it rather than through this class.
   */
  @NonNull
  public final TopBarMidBinding headerLayout;

  /**
   * Built the same way from the view found at couple_card_layout, before any of the plain view
   * lookups that follow.
   */
  @NonNull
  public final CoupleTorlaVelBinding2 coupleCardLayout;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final DynamicGiftEffectLayout giftEffectView;

  /**
   * Looked up by the id iv_love_house_bg, so renaming this field leaves the layout untouched,
   * while renaming that id in the layout makes bind throw.
   */
  @NonNull
  public final NetworkImageView ivTorlaVelBg;

  @NonNull
  public final JackpotSendGiftComboView jackpotSendGiftComboView;

  @NonNull
  public final AnimView proposalAnim;

  @NonNull
  public final AnimView receiveAnim;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final StaticGiftEffectCoupleLayout staticGiftEffectView;

  private CoupleTorlaVelBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarMidBinding headerLayout, @NonNull CoupleTorlaVelBinding2 coupleCardLayout, @NonNull FrameLayout fl, @NonNull DynamicGiftEffectLayout giftEffectView, @NonNull NetworkImageView ivTorlaVelBg, @NonNull JackpotSendGiftComboView jackpotSendGiftComboView, @NonNull AnimView proposalAnim, @NonNull AnimView receiveAnim, @NonNull SendGiftComboView sendGiftComboView, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull StaticGiftEffectCoupleLayout staticGiftEffectView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.coupleCardLayout = coupleCardLayout;
    this.fl = fl;
    this.giftEffectView = giftEffectView;
    this.ivTorlaVelBg = ivTorlaVelBg;
    this.jackpotSendGiftComboView = jackpotSendGiftComboView;
    this.proposalAnim = proposalAnim;
    this.receiveAnim = receiveAnim;
    this.sendGiftComboView = sendGiftComboView;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.staticGiftEffectView = staticGiftEffectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleTorlaVelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes from the XML have no parent to build
    // layout params for and are dropped; use the three-argument form when the view goes into a
    // known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleTorlaVelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach, so the root gets layout params
    // from parent while this method decides whether to add it.
    View root = inflater.inflate(R.layout.activity_love_house, parent, false);
    // With attachToParent true, parent must not be null or addView throws a NullPointerException;
    // the view is added before bind runs, so a bind failure still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleTorlaVelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step sets it before searching, so on any break
    // it names the view that was missing.
    int id;
    // Lookups run in declaration order and stop at the first null, so with both header_layout and
    // fl absent only header_layout is reported.
    missingId: {
      id = R.id.header_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; the result is cast to the local's type, so a view of another class at this id
      // throws ClassCastException instead of breaking out.
      View headerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutView == null) {
        break missingId;
      }
      TopBarMidBinding headerLayout = TopBarMidBinding.bind(headerLayoutView);

      id = R.id.couple_card_layout;
      View coupleCardLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (coupleCardLayoutView == null) {
        break missingId;
      }
      CoupleTorlaVelBinding2 coupleCardLayout = CoupleTorlaVelBinding2.bind(coupleCardLayoutView);

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      DynamicGiftEffectLayout giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.iv_love_house_bg;
      NetworkImageView ivTorlaVelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTorlaVelBg == null) {
        break missingId;
      }

      id = R.id.jackpot_send_gift_combo_view;
      JackpotSendGiftComboView jackpotSendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (jackpotSendGiftComboView == null) {
        break missingId;
      }

      id = R.id.proposal_anim;
      AnimView proposalAnim = ViewBindings.findChildViewById(rootView, id);
      if (proposalAnim == null) {
        break missingId;
      }

      id = R.id.receive_anim;
      AnimView receiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (receiveAnim == null) {
        break missingId;
      }

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      id = R.id.static_gift_effect_view;
      StaticGiftEffectCoupleLayout staticGiftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (staticGiftEffectView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new CoupleTorlaVelBinding((ConstraintLayout) rootView, headerLayout, coupleCardLayout, fl, giftEffectView, ivTorlaVelBg, jackpotSendGiftComboView, proposalAnim, receiveAnim, sendGiftComboView, sendGiftNoticeView, staticGiftEffectView);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like :id/fl rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

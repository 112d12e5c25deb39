/*
 * Wraps the party card layout so callers reach its child views through typed final fields instead
 * of repeated id lookups. inflate builds the view tree from the layout resource, optionally adds
 * it to a parent, and hands the root to bind. bind looks up each required child by id in a fixed
 * order and either builds the binding or throws naming the first missing id. Once built, the
 * binding only holds references and keeps no state of its own beyond the views.
 */
package app.party.binding;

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
import com.lanlatix.alrivio.party.R;

/**
 * Holds the root plus one reference per required child of the card layout; every field is final
 * and non-null, so a successfully built instance needs no null checks.
 */
public final class PartyCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOperation;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ConstraintLayout clHasSubscribe;

  @NonNull
  public final ConstraintLayout clNoStart;

  @NonNull
  public final ConstraintLayout clParty;

  @NonNull
  public final ConstraintLayout clStarted;

  @NonNull
  public final AppCompatImageView ivClock;

  @NonNull
  public final AvatarView ivCreatorAvatar;

  @NonNull
  public final AppCompatImageView ivHasSubscribe;

  @NonNull
  public final NetworkImageView ivPartyBg;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final NetworkImageView ivWave;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView tvCreatorId;

  @NonNull
  public final AppCompatTextView tvCreatorName;

  @NonNull
  public final AppCompatTextView tvOnlineMember;

  @NonNull
  public final AppCompatTextView tvPartyTheme;

  @NonNull
  public final AppCompatTextView tvReviewStatus;

  @NonNull
  public final AppCompatTextView tvStartCountDown;

  @NonNull
  public final AppCompatTextView tvSubNum;

  /**
   * Stores each view as given without checking it; the arguments must come in this exact order,
   * which bind follows when it calls this constructor.
   */
  public PartyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOperation, @NonNull ConstraintLayout clButtons,
      @NonNull ConstraintLayout clHasSubscribe, @NonNull ConstraintLayout clNoStart,
      @NonNull ConstraintLayout clParty, @NonNull ConstraintLayout clStarted,
      @NonNull AppCompatImageView ivClock, @NonNull AvatarView ivCreatorAvatar,
      @NonNull AppCompatImageView ivHasSubscribe, @NonNull NetworkImageView ivPartyBg,
      @NonNull AppCompatImageView ivSub, @NonNull NetworkImageView ivWave,
      @NonNull View maskView, @NonNull AppCompatTextView tvCreatorId,
      @NonNull AppCompatTextView tvCreatorName, @NonNull AppCompatTextView tvOnlineMember,
      @NonNull AppCompatTextView tvPartyTheme, @NonNull AppCompatTextView tvReviewStatus,
      @NonNull AppCompatTextView tvStartCountDown, @NonNull AppCompatTextView tvSubNum) {
    this.rootView = rootView;
    this.btnOperation = btnOperation;
    this.clButtons = clButtons;
    this.clHasSubscribe = clHasSubscribe;
    this.clNoStart = clNoStart;
    this.clParty = clParty;
    this.clStarted = clStarted;
    this.ivClock = ivClock;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.ivHasSubscribe = ivHasSubscribe;
    this.ivPartyBg = ivPartyBg;
    this.ivSub = ivSub;
    this.ivWave = ivWave;
    this.maskView = maskView;
    this.tvCreatorId = tvCreatorId;
    this.tvCreatorName = tvCreatorName;
    this.tvOnlineMember = tvOnlineMember;
    this.tvPartyTheme = tvPartyTheme;
    this.tvReviewStatus = tvReviewStatus;
    this.tvStartCountDown = tvStartCountDown;
    this.tvSubNum = tvSubNum;
  }

  /**
   * Returns the same root that was bound, so adding it to a container shows every view the fields
   * point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the card layout and binds it; when attachToParent is true the root is also added as
   * the last child of parent.
   */
  @NonNull
  public static PartyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself while still letting parent,
    // if given, supply layout params for it; with true the inflater would return parent instead of
    // the layout's root.
    View root = inflater.inflate(R.layout.layout_party_view, parent, false);
    // Attaching happens only on request; with false the caller adds getRoot() to a container
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires that rootView is a ConstraintLayout and contains every listed child; on success it
   * returns a new binding, otherwise it throws without building one.
   */
  @NonNull
  public static PartyCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    // A labeled block rather than a loop: each failed lookup jumps past the return to the error
    // code, while reaching the return means all children were found.
    missingId: {
      // id is updated before every lookup so that, after a break, it still holds the id that was
      // not found. For example, if both iv_clock and tv_sub_num are absent, the iv_clock check
      // runs first and the exception names it.
      id = R.id.btn_operation;
      AppCompatTextView btnOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnOperation == null) {
        break missingId;
      }

      id = R.id.cl_btns;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.cl_has_subscribe;
      ConstraintLayout clHasSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clHasSubscribe == null) {
        break missingId;
      }

      id = R.id.cl_no_start;
      ConstraintLayout clNoStart = ViewBindings.findChildViewById(rootView, id);
      if (clNoStart == null) {
        break missingId;
      }

      id = R.id.cl_party;
      ConstraintLayout clParty = ViewBindings.findChildViewById(rootView, id);
      if (clParty == null) {
        break missingId;
      }

      id = R.id.cl_started;
      ConstraintLayout clStarted = ViewBindings.findChildViewById(rootView, id);
      if (clStarted == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      AppCompatImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_creator_avatar;
      AvatarView ivCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_has_subscribe;
      AppCompatImageView ivHasSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivHasSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_party_bg;
      NetworkImageView ivPartyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyBg == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      AppCompatImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      NetworkImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_creator_id;
      AppCompatTextView tvCreatorId = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorId == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      AppCompatTextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_online_member;
      AppCompatTextView tvOnlineMember = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineMember == null) {
        break missingId;
      }

      id = R.id.tv_party_theme;
      AppCompatTextView tvPartyTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyTheme == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      AppCompatTextView tvReviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_start_count_down;
      AppCompatTextView tvStartCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCountDown == null) {
        break missingId;
      }

      id = R.id.tv_sub_num;
      AppCompatTextView tvSubNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSubNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other kind of view, even when every
      // child was found.
      return new PartyCardBinding((ConstraintLayout) rootView, btnOperation, clButtons, clHasSubscribe,
          clNoStart, clParty, clStarted, ivClock, ivCreatorAvatar, ivHasSubscribe, ivPartyBg, ivSub,
          ivWave, maskView, tvCreatorId, tvCreatorName, tvOnlineMember, tvPartyTheme, tvReviewStatus,
          tvStartCountDown, tvSubNum);
    }
    // Turns the numeric id into its full resource name for the message; reached only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a mismatch between layout and binding at bind time rather than as a later null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven views of the item_other_room_rank layout: an avatar, name,
 * coins, rank number, family logo, level, medal and official badge. inflate creates the layout
 * detached, optionally adds it to the parent, and then hands the root to bind. bind looks up each
 * id in the order the fields are declared and stops at the first one missing, so later ids are
 * never checked once one fails. A successful bind returns a binding whose fields are all non-null
 * and fixed for its lifetime.
 */
package app.room.binding;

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

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.module.family.view.FamilyLogoView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.alrivio.room.R;

public final class OtherTalriLixItemBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout, and the value getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final AppCompatImageView coinsIv;

  @NonNull
  public final AppCompatTextView coinsTv;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView rankNumTv;

  @NonNull
  public final MedalProfileView vMedalProfile;

  /**
   * Every argument is stored as is; the constructor itself does no checking, so callers outside
   * bind must supply valid children.
   */
  public OtherTalriLixItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarIv,
      @NonNull ConstraintLayout clName, @NonNull AppCompatImageView coinsIv,
      @NonNull AppCompatTextView coinsTv, @NonNull FamilyLogoView familyLogoView,
      @NonNull AppCompatImageView ivOfficial, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatTextView rankNumTv,
      @NonNull MedalProfileView vMedalProfile) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.clName = clName;
    this.coinsIv = coinsIv;
    this.coinsTv = coinsTv;
    this.familyLogoView = familyLogoView;
    this.ivOfficial = ivOfficial;
    this.levelView = levelView;
    this.nameTv = nameTv;
    this.rankNumTv = rankNumTv;
    this.vMedalProfile = vMedalProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherTalriLixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the returned view is the layout root, which is what
    // bind needs to cast and search. If the inflater attached the view itself, it would return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_other_room_rank, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherTalriLixItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // Each lookup searches only below rootView, so a view with this id placed on the root itself
      // would not be found.
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.coins_iv;
      AppCompatImageView coinsIv = ViewBindings.findChildViewById(rootView, id);
      if (coinsIv == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      AppCompatTextView coinsTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_num_tv;
      AppCompatTextView rankNumTv = ViewBindings.findChildViewById(rootView, id);
      if (rankNumTv == null) {
        break missingId;
      }

      id = R.id.v_medal_profile;
      MedalProfileView vMedalProfile = ViewBindings.findChildViewById(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new OtherTalriLixItemBinding((ConstraintLayout) rootView, avatarIv, clName, coinsIv,
          coinsTv, familyLogoView, ivOfficial, levelView, nameTv, rankNumTv, vMedalProfile);
    }
    // getResourceName turns the failing id into its package-qualified resource name. For example,
    // if the lookups pass through level_view and name_tv is absent, the exception names name_tv,
    // and rank_num_tv and v_medal_profile are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

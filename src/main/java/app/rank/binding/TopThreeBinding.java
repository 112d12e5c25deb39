/*
 * Holds typed references to the rank list header of rank_top_three_layout. For each of places 1, 2
 * and 3 it keeps an avatar, national flag, live mark, nickname and value view, plus the bottom
 * background and the end time text. Instances come only from bind, which receives an already built
 * view and looks up all seventeen children in a fixed order. It hands them to the private
 * constructor, or throws for the first one not found. The fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.rank.ranklist.view.RankLiveMark;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.rank.R;

/**
 * The rank list's top three (layout rank_top_three_layout): avatar, national flag, live mark, nickname and value of
 * places 1 to 3 (suffixes 1, 2, 3), the board's end time and the bottom background of the header.
 */
public final class TopThreeBinding implements ViewBinding {
  /**
   * Public, and the object getRoot returns; it is the passed view, cast to ConstraintLayout by
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the view with id iv_bottom_bg.
   */
  @NonNull
  public final AppCompatImageView bottomBg;

  /**
   * Place 1's views start here. The groups for places 2 and 3 below follow the same five-view
   * pattern, each filled from ids ending in its own place number, such as iv_avatar_2 for
   * ivAvatar2.
   */
  @NonNull
  public final AvatarView ivAvatar1;

  @NonNull
  public final NetworkImageView ivNationalFlag1;

  @NonNull
  public final RankLiveMark liveMark1;

  @NonNull
  public final AppCompatTextView tvNickname1;

  @NonNull
  public final AppCompatTextView tvValue1;

  @NonNull
  public final AvatarView ivAvatar2;

  @NonNull
  public final NetworkImageView ivNationalFlag2;

  @NonNull
  public final RankLiveMark liveMark2;

  @NonNull
  public final AppCompatTextView tvNickname2;

  @NonNull
  public final AppCompatTextView tvValue2;

  @NonNull
  public final AvatarView ivAvatar3;

  @NonNull
  public final NetworkImageView ivNationalFlag3;

  @NonNull
  public final RankLiveMark liveMark3;

  @NonNull
  public final AppCompatTextView tvNickname3;

  @NonNull
  public final AppCompatTextView tvValue3;

  /**
   * Filled from the view with id tv_activity_time, not from an id matching its own name, so a
   * layout change must keep that id.
   */
  @NonNull
  public final AppCompatTextView tvEndTime;

  /**
   * Private: its only caller is bind, after every one of the seventeen lookups returned a view, so
   * no field here is ever null.
   */
  private TopThreeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bottomBg, @NonNull AvatarView ivAvatar1, @NonNull NetworkImageView ivNationalFlag1, @NonNull RankLiveMark liveMark1, @NonNull AppCompatTextView tvNickname1, @NonNull AppCompatTextView tvValue1, @NonNull AvatarView ivAvatar2, @NonNull NetworkImageView ivNationalFlag2, @NonNull RankLiveMark liveMark2, @NonNull AppCompatTextView tvNickname2, @NonNull AppCompatTextView tvValue2, @NonNull AvatarView ivAvatar3, @NonNull NetworkImageView ivNationalFlag3, @NonNull RankLiveMark liveMark3, @NonNull AppCompatTextView tvNickname3, @NonNull AppCompatTextView tvValue3, @NonNull AppCompatTextView tvEndTime) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.ivAvatar1 = ivAvatar1;
    this.ivNationalFlag1 = ivNationalFlag1;
    this.liveMark1 = liveMark1;
    this.tvNickname1 = tvNickname1;
    this.tvValue1 = tvValue1;
    this.ivAvatar2 = ivAvatar2;
    this.ivNationalFlag2 = ivNationalFlag2;
    this.liveMark2 = liveMark2;
    this.tvNickname2 = tvNickname2;
    this.tvValue2 = tvValue2;
    this.ivAvatar3 = ivAvatar3;
    this.ivNationalFlag3 = ivNationalFlag3;
    this.liveMark3 = liveMark3;
    this.tvNickname3 = tvNickname3;
    this.tvValue3 = tvValue3;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Binds layout rank_top_three_layout (the rank list's header); every view is required, and a missing one is named in the exception. */
  @NonNull
  public static TopThreeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once the block is left by break, it names the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in this order: background, then the place 1, 2 and 3 groups, then end time.
      // The first absent view in this order is the one reported, even if later ones are absent
      // too.
      id = R.id.iv_bottom_bg;
      AppCompatImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar_1;
      AvatarView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_1;
      NetworkImageView ivNationalFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag1 == null) {
        break missingId;
      }

      id = R.id.live_mark_1;
      RankLiveMark liveMark1 = ViewBindings.findChildViewById(rootView, id);
      if (liveMark1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_1;
      AppCompatTextView tvNickname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      AppCompatTextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      AvatarView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_2;
      NetworkImageView ivNationalFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag2 == null) {
        break missingId;
      }

      id = R.id.live_mark_2;
      RankLiveMark liveMark2 = ViewBindings.findChildViewById(rootView, id);
      if (liveMark2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_2;
      AppCompatTextView tvNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      AppCompatTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      AvatarView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_3;
      NetworkImageView ivNationalFlag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag3 == null) {
        break missingId;
      }

      id = R.id.live_mark_3;
      RankLiveMark liveMark3 = ViewBindings.findChildViewById(rootView, id);
      if (liveMark3 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_3;
      AppCompatTextView tvNickname3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname3 == null) {
        break missingId;
      }

      id = R.id.tv_value_3;
      AppCompatTextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tv_activity_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameters, since several share a type and a swap would still compile.
      return new TopThreeBinding((ConstraintLayout) rootView, bottomBg, ivAvatar1, ivNationalFlag1, liveMark1, tvNickname1, tvValue1, ivAvatar2, ivNationalFlag2, liveMark2, tvNickname2, tvValue2, ivAvatar3, ivNationalFlag3, liveMark3, tvNickname3, tvValue3, tvEndTime);
    }
    // Turns the numeric id into its resource name, of the form package:id/tv_value_2, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

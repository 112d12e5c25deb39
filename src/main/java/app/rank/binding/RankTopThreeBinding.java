/*
 * Holds the views of a three-entry ranking block: a background, a time label, a base image, and
 * three parallel sets of views whose names end in 1, 2 or 3. Each set has an animated avatar
 * frame, an avatar, a seat image, a flag image, a nickname, a rank and a value text. bind finds
 * all twenty-four children under the given root and passes them to the constructor, which keeps
 * them in final fields. The binding only collects views; the code that uses it sets their content
 * and decides which data goes into which numbered set. A missing child makes bind throw, naming
 * the first missing id in lookup order.
 */
package app.rank.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.rank.R;
import com.tencent.qgame.animplayer.AnimView;

public final class RankTopThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The suffixes 1, 2 and 3 pair fields across groups, so animViewAvatarFrame1, ivAvatar1,
   * ivAvatarSeatTop1, ivNationalFlag1, tvNickname1, tvRank1 and tvValue1 belong to the same set.
   * Nothing here enforces that pairing beyond the ids chosen in bind.
   */
  @NonNull
  public final AnimView animViewAvatarFrame1;

  @NonNull
  public final AnimView animViewAvatarFrame2;

  @NonNull
  public final AnimView animViewAvatarFrame3;

  @NonNull
  public final AvatarView ivAvatar1;

  @NonNull
  public final AvatarView ivAvatar2;

  @NonNull
  public final AvatarView ivAvatar3;

  @NonNull
  public final AppCompatImageView ivAvatarSeatTop1;

  @NonNull
  public final AppCompatImageView ivAvatarSeatTop2;

  @NonNull
  public final AppCompatImageView ivAvatarSeatTop3;

  @NonNull
  public final AppCompatImageView ivBaseBottom;

  @NonNull
  public final NetworkImageView ivNationalFlag1;

  @NonNull
  public final NetworkImageView ivNationalFlag2;

  @NonNull
  public final NetworkImageView ivNationalFlag3;

  /**
   * ActivityRankBinding also looks up R.id.iv_top_bg. Each bind searches only under the root it is
   * given, so the same id in two layouts resolves to two separate views.
   */
  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final AppCompatTextView tvBillionaireActivityTime;

  @NonNull
  public final AppCompatTextView tvNickname1;

  @NonNull
  public final AppCompatTextView tvNickname2;

  @NonNull
  public final AppCompatTextView tvNickname3;

  @NonNull
  public final AppCompatTextView tvRank1;

  @NonNull
  public final AppCompatTextView tvRank2;

  @NonNull
  public final AppCompatTextView tvRank3;

  @NonNull
  public final AppCompatTextView tvValue1;

  @NonNull
  public final AppCompatTextView tvValue2;

  @NonNull
  public final AppCompatTextView tvValue3;

  /**
   * Assigns each argument to the field of the same name without checks; the annotations do not
   * stop a caller from passing null.
   */
  public RankTopThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView animViewAvatarFrame1, @NonNull AnimView animViewAvatarFrame2,
      @NonNull AnimView animViewAvatarFrame3, @NonNull AvatarView ivAvatar1,
      @NonNull AvatarView ivAvatar2, @NonNull AvatarView ivAvatar3,
      @NonNull AppCompatImageView ivAvatarSeatTop1, @NonNull AppCompatImageView ivAvatarSeatTop2,
      @NonNull AppCompatImageView ivAvatarSeatTop3, @NonNull AppCompatImageView ivBaseBottom,
      @NonNull NetworkImageView ivNationalFlag1, @NonNull NetworkImageView ivNationalFlag2,
      @NonNull NetworkImageView ivNationalFlag3, @NonNull ImageView ivTopBg,
      @NonNull AppCompatTextView tvBillionaireActivityTime, @NonNull AppCompatTextView tvNickname1,
      @NonNull AppCompatTextView tvNickname2, @NonNull AppCompatTextView tvNickname3,
      @NonNull AppCompatTextView tvRank1, @NonNull AppCompatTextView tvRank2,
      @NonNull AppCompatTextView tvRank3, @NonNull AppCompatTextView tvValue1,
      @NonNull AppCompatTextView tvValue2, @NonNull AppCompatTextView tvValue3) {
    this.rootView = rootView;
    this.animViewAvatarFrame1 = animViewAvatarFrame1;
    this.animViewAvatarFrame2 = animViewAvatarFrame2;
    this.animViewAvatarFrame3 = animViewAvatarFrame3;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatarSeatTop1 = ivAvatarSeatTop1;
    this.ivAvatarSeatTop2 = ivAvatarSeatTop2;
    this.ivAvatarSeatTop3 = ivAvatarSeatTop3;
    this.ivBaseBottom = ivBaseBottom;
    this.ivNationalFlag1 = ivNationalFlag1;
    this.ivNationalFlag2 = ivNationalFlag2;
    this.ivNationalFlag3 = ivNationalFlag3;
    this.ivTopBg = ivTopBg;
    this.tvBillionaireActivityTime = tvBillionaireActivityTime;
    this.tvNickname1 = tvNickname1;
    this.tvNickname2 = tvNickname2;
    this.tvNickname3 = tvNickname3;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
    this.tvRank3 = tvRank3;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root that is a ConstraintLayout with all twenty-four ids among its descendants. It
   * can be called on a root inflated by the caller, for example an included layout or a list row.
   */
  @NonNull
  public static RankTopThreeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so when a lookup comes back null and breaks out of
    // the block, id names exactly that view.
    missingId: {
      id = R.id.anim_view_avatar_frame_1;
      // The search covers descendants of rootView, not rootView itself. The result is cast to
      // AnimView, so a view with this id but another class throws ClassCastException instead of
      // reaching the missing-id path.
      AnimView animViewAvatarFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (animViewAvatarFrame1 == null) {
        break missingId;
      }

      id = R.id.anim_view_avatar_frame_2;
      AnimView animViewAvatarFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (animViewAvatarFrame2 == null) {
        break missingId;
      }

      id = R.id.anim_view_avatar_frame_3;
      AnimView animViewAvatarFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (animViewAvatarFrame3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_1;
      AvatarView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      AvatarView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      AvatarView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_seat_top1;
      AppCompatImageView ivAvatarSeatTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSeatTop1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_seat_top2;
      AppCompatImageView ivAvatarSeatTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSeatTop2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_seat_top3;
      AppCompatImageView ivAvatarSeatTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSeatTop3 == null) {
        break missingId;
      }

      id = R.id.iv_base_bottom;
      AppCompatImageView ivBaseBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseBottom == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_1;
      NetworkImageView ivNationalFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_2;
      NetworkImageView ivNationalFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag2 == null) {
        break missingId;
      }

      id = R.id.iv_national_flag_3;
      NetworkImageView ivNationalFlag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag3 == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      // Only one time label is looked up; it sits outside the numbered sets.
      id = R.id.tv_billionaire_activity_time;
      AppCompatTextView tvBillionaireActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBillionaireActivityTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname_1;
      AppCompatTextView tvNickname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_2;
      AppCompatTextView tvNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_3;
      AppCompatTextView tvNickname3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname3 == null) {
        break missingId;
      }

      id = R.id.tv_rank_1;
      AppCompatTextView tvRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1 == null) {
        break missingId;
      }

      id = R.id.tv_rank_2;
      AppCompatTextView tvRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2 == null) {
        break missingId;
      }

      id = R.id.tv_rank_3;
      AppCompatTextView tvRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3 == null) {
        break missingId;
      }

      id = R.id.tv_value_1;
      AppCompatTextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value_2;
      AppCompatTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value_3;
      AppCompatTextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The argument order here must match the
      // constructor parameter order exactly, because many neighbouring parameters share a type and
      // a swap would still compile.
      return new RankTopThreeBinding((ConstraintLayout) rootView, animViewAvatarFrame1,
          animViewAvatarFrame2, animViewAvatarFrame3, ivAvatar1, ivAvatar2, ivAvatar3,
          ivAvatarSeatTop1, ivAvatarSeatTop2, ivAvatarSeatTop3, ivBaseBottom, ivNationalFlag1,
          ivNationalFlag2, ivNationalFlag3, ivTopBg, tvBillionaireActivityTime, tvNickname1,
          tvNickname2, tvNickname3, tvRank1, tvRank2, tvRank3, tvValue1, tvValue2, tvValue3);
    }
    // For example, if the layout lacks tv_nickname_2, the first sixteen lookups through
    // tvNickname1 succeed, id is set to R.id.tv_nickname_2 and its lookup returns null. The block
    // is left early and this line turns that id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as NullPointerException with the resource name appended, so the failure
    // points at the missing layout id, not at a later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to one pair's slot in the rank top section: two avatars, their live
 * marks, images, and position and sweet value texts. bind takes an existing slot root, resolves
 * its ten children by id in a fixed order and builds the holder. CoupleRankTopBinding.bind calls
 * it once per slot container, so a failure here surfaces through that outer bind with this slot's
 * missing id. There is no inflate method, so the slot's root must already exist.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.rank.ranklist.view.RankLiveMark;
import com.lanlatix.alrivio.rank.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The type Rank top position item binding.
 */
@SuppressWarnings("all")
public final class RankTopPositionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the slot container to ConstraintLayout, so each slot in the
   * top section must use that root class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Rank female.
   */
  @NonNull
  public final AvatarView ivRankFemale;

  /**
   * The Rank male.
   */
  @NonNull
  public final AvatarView ivRankMale;

  /**
   * The Rank other bg.
   */
  @NonNull
  public final AppCompatImageView rankOtherBg;

  /**
   * The Top one diamond.
   */
  @NonNull
  public final WenextSvgaView ivTopOneDiamond;

  /**
   * The Live mark female.
   */
  @NonNull
  public final RankLiveMark liveMarkFemale;

  /**
   * The Live mark male.
   */
  @NonNull
  public final RankLiveMark liveMarkMale;

  /**
   * The Top one heart ic.
   */
  @NonNull
  public final AppCompatImageView topOneHeartIc;

  /**
   * The Top position.
   */
  @NonNull
  public final GameTextView topPosition;

  /**
   * The Top position sweet value.
   */
  @NonNull
  public final AppCompatTextView topPositionSweetValue;

  /**
   * The Sweet value top position bg.
   */
  @NonNull
  public final View sweetValueTopPositionBg;

  /**
   * Parameter names drop the iv prefix that some fields carry: rankFemale goes to ivRankFemale,
   * rankMale to ivRankMale and topOneDiamond to ivTopOneDiamond. The constructor only assigns and
   * does not check for null.
   */
  public RankTopPositionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView rankFemale, @NonNull AvatarView rankMale,
      @NonNull AppCompatImageView rankOtherBg, @NonNull WenextSvgaView topOneDiamond,
      @NonNull RankLiveMark liveMarkFemale, @NonNull RankLiveMark liveMarkMale,
      @NonNull AppCompatImageView topOneHeartIc, @NonNull GameTextView topPosition,
      @NonNull AppCompatTextView topPositionSweetValue, @NonNull View sweetValueTopPositionBg) {
    this.rootView = rootView;
    this.ivRankFemale = rankFemale;
    this.ivRankMale = rankMale;
    this.rankOtherBg = rankOtherBg;
    this.ivTopOneDiamond = topOneDiamond;
    this.liveMarkFemale = liveMarkFemale;
    this.liveMarkMale = liveMarkMale;
    this.topOneHeartIc = topOneHeartIc;
    this.topPosition = topPosition;
    this.topPositionSweetValue = topPositionSweetValue;
    this.sweetValueTopPositionBg = sweetValueTopPositionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Bind rank top position item binding.
   *
   * @param rootView the root view
   * @return the rank top position item binding
   */
  @NonNull
  public static RankTopPositionItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup and keeps the last value when a break leaves the block, so it
    // always names the view that was missing.
    int id;
    missingId: {
      // Lookups stop at the first miss. A slot lacking both iv_rank_female and tv_top_position
      // reports iv_rank_female.
      id = R.id.iv_rank_female;
      AvatarView rankFemale = ViewBindings.findChildViewById(rootView, id);
      if (rankFemale == null) {
        break missingId;
      }

      id = R.id.iv_rank_male;
      AvatarView rankMale = ViewBindings.findChildViewById(rootView, id);
      if (rankMale == null) {
        break missingId;
      }

      id = R.id.iv_rank_other_bg;
      AppCompatImageView rankOtherBg = ViewBindings.findChildViewById(rootView, id);
      if (rankOtherBg == null) {
        break missingId;
      }

      // This id and the live mark and heart ids below are searched only under this slot's root, so
      // each slot resolves its own copies rather than those of the surrounding section.
      id = R.id.iv_top_one_diamond;
      WenextSvgaView topOneDiamond = ViewBindings.findChildViewById(rootView, id);
      if (topOneDiamond == null) {
        break missingId;
      }

      id = R.id.live_mark_female;
      RankLiveMark liveMarkFemale = ViewBindings.findChildViewById(rootView, id);
      if (liveMarkFemale == null) {
        break missingId;
      }

      id = R.id.live_mark_male;
      RankLiveMark liveMarkMale = ViewBindings.findChildViewById(rootView, id);
      if (liveMarkMale == null) {
        break missingId;
      }

      id = R.id.top_one_heart_ic;
      AppCompatImageView topOneHeartIc = ViewBindings.findChildViewById(rootView, id);
      if (topOneHeartIc == null) {
        break missingId;
      }

      // Typed as GameTextView. A view of another class under this id fails with a
      // ClassCastException at the assignment rather than with the missing-id error.
      id = R.id.tv_top_position;
      GameTextView topPosition = ViewBindings.findChildViewById(rootView, id);
      if (topPosition == null) {
        break missingId;
      }

      id = R.id.tv_top_position_sweet_value;
      AppCompatTextView topPositionSweetValue = ViewBindings.findChildViewById(rootView, id);
      if (topPositionSweetValue == null) {
        break missingId;
      }

      // Declared as plain View, so any view class with this id is accepted.
      id = R.id.view_sweet_value_top_position_bg;
      View sweetValueTopPositionBg = ViewBindings.findChildViewById(rootView, id);
      if (sweetValueTopPositionBg == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The argument order must match the
      // constructor's, because several neighbouring parameters share a type.
      return new RankTopPositionItemBinding((ConstraintLayout) rootView, rankFemale, rankMale,
          rankOtherBg, topOneDiamond, liveMarkFemale, liveMarkMale, topOneHeartIc, topPosition,
          topPositionSweetValue, sweetValueTopPositionBg);
    }
    // The numeric id is turned into its resource name for the message. If it cannot be resolved,
    // Resources.NotFoundException is thrown instead, and it propagates through
    // CoupleRankTopBinding.bind as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

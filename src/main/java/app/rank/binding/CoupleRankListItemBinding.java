/*
 * Holds typed references to the child views of the couple rank list row, so callers can fill a row
 * without repeating id lookups. inflate builds the row from its layout resource and hands the root
 * to bind. bind finds each required child by id in a fixed order and passes them to the
 * constructor, which only stores them. A root lacking any of the thirteen looked-up children makes
 * bind throw a NullPointerException that names the first missing id.
 */
package app.rank.binding;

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
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.rank.ranklist.view.RankLiveMark;
import com.lanlatix.alrivio.rank.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The type Couple rank list item binding.
 */
@SuppressWarnings("all")
public final class CoupleRankListItemBinding implements ViewBinding {
  /**
   * Root of the row, also returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a layout whose root is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Couple diamond.
   */
  @NonNull
  public final WenextSvgaView coupleDiamond;

  /**
   * The Couple diamond static.
   */
  @NonNull
  public final AppCompatImageView coupleDiamondStatic;

  /**
   * The Couple female.
   */
  @NonNull
  public final AvatarView coupleFemale;

  /**
   * The Couple male.
   */
  @NonNull
  public final AvatarView coupleMale;

  /**
   * The Rank postion bg.
   */
  @NonNull
  public final NetworkImageView rankPostionBg;

  /**
   * The Red heart.
   */
  @NonNull
  public final AppCompatImageView redHeart;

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
   * The Couple name female.
   */
  @NonNull
  public final AppCompatTextView coupleNameFemale;

  /**
   * The Couple name male.
   */
  @NonNull
  public final AppCompatTextView coupleNameMale;

  /**
   * The Couple sweet value.
   */
  @NonNull
  public final ChatRoomGameTextView coupleSweetValue;

  /**
   * The Rank postion.
   */
  @NonNull
  public final GameTextView rankPostion;

  /**
   * The View bg.
   */
  @NonNull
  public final AppCompatImageView viewBg;

  public CoupleRankListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView coupleDiamond, @NonNull AppCompatImageView coupleDiamondStatic,
      @NonNull AvatarView coupleFemale, @NonNull AvatarView coupleMale,
      @NonNull NetworkImageView rankPostionBg, @NonNull AppCompatImageView redHeart,
      @NonNull RankLiveMark liveMarkFemale, @NonNull RankLiveMark liveMarkMale,
      @NonNull AppCompatTextView coupleNameFemale, @NonNull AppCompatTextView coupleNameMale,
      @NonNull ChatRoomGameTextView coupleSweetValue, @NonNull GameTextView rankPostion,
      @NonNull AppCompatImageView viewBg) {
    this.rootView = rootView;
    this.coupleDiamond = coupleDiamond;
    this.coupleDiamondStatic = coupleDiamondStatic;
    this.coupleFemale = coupleFemale;
    this.coupleMale = coupleMale;
    this.rankPostionBg = rankPostionBg;
    this.redHeart = redHeart;
    this.liveMarkFemale = liveMarkFemale;
    this.liveMarkMale = liveMarkMale;
    this.coupleNameFemale = coupleNameFemale;
    this.coupleNameMale = coupleNameMale;
    this.coupleSweetValue = coupleSweetValue;
    this.rankPostion = rankPostion;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate couple rank list item binding.
   *
   * @param inflater         the inflater
   * @param parent           the parent
   * @param attachToParent   the attach to parent
   * @return the couple rank list item binding
   */
  @NonNull
  public static CoupleRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view. Attaching is then done by hand below, so bind always
    // receives the row root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_couple_rank_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind couple rank list item binding.
   *
   * @param rootView the root view
   * @return the couple rank list item binding
   */
  @NonNull
  public static CoupleRankListItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and overwritten just before every lookup. After
    // any break it therefore still holds the id that was not found, which the code after the block
    // reports.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both iv_couple_diamond and
      // tv_rank_position were absent, the error would name only iv_couple_diamond.
      // findChildViewById is generic, so a view that has the id but the wrong class fails with a
      // ClassCastException at this assignment, not with the missing-id error.
      id = R.id.iv_couple_diamond;
      WenextSvgaView coupleDiamond = ViewBindings.findChildViewById(rootView, id);
      if (coupleDiamond == null) {
        break missingId;
      }

      id = R.id.iv_couple_diamond_static;
      AppCompatImageView coupleDiamondStatic = ViewBindings.findChildViewById(rootView, id);
      if (coupleDiamondStatic == null) {
        break missingId;
      }

      id = R.id.iv_couple_female;
      AvatarView coupleFemale = ViewBindings.findChildViewById(rootView, id);
      if (coupleFemale == null) {
        break missingId;
      }

      id = R.id.iv_couple_male;
      AvatarView coupleMale = ViewBindings.findChildViewById(rootView, id);
      if (coupleMale == null) {
        break missingId;
      }

      id = R.id.iv_rank_postion_bg;
      NetworkImageView rankPostionBg = ViewBindings.findChildViewById(rootView, id);
      if (rankPostionBg == null) {
        break missingId;
      }

      id = R.id.iv_red_heart;
      AppCompatImageView redHeart = ViewBindings.findChildViewById(rootView, id);
      if (redHeart == null) {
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

      id = R.id.tv_couple_name_female;
      AppCompatTextView coupleNameFemale = ViewBindings.findChildViewById(rootView, id);
      if (coupleNameFemale == null) {
        break missingId;
      }

      id = R.id.tv_couple_name_male;
      AppCompatTextView coupleNameMale = ViewBindings.findChildViewById(rootView, id);
      if (coupleNameMale == null) {
        break missingId;
      }

      id = R.id.tv_couple_sweet_value;
      ChatRoomGameTextView coupleSweetValue = ViewBindings.findChildViewById(rootView, id);
      if (coupleSweetValue == null) {
        break missingId;
      }

      // The id is tv_rank_position while the local and field are spelled rankPostion, so searches
      // for one spelling will not find the other.
      id = R.id.tv_rank_position;
      GameTextView rankPostion = ViewBindings.findChildViewById(rootView, id);
      if (rankPostion == null) {
        break missingId;
      }

      id = R.id.view_bg;
      AppCompatImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The argument order must match the
      // constructor's parameter order, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new CoupleRankListItemBinding((ConstraintLayout) rootView, coupleDiamond,
          coupleDiamondStatic, coupleFemale, coupleMale, rankPostionBg, redHeart, liveMarkFemale,
          liveMarkMale, coupleNameFemale, coupleNameMale, coupleSweetValue, rankPostion, viewBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // that id cannot be resolved, it throws Resources.NotFoundException instead of reaching the
    // throw below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

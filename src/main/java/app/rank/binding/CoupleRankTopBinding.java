/*
 * Holds typed references to the couple rank top section: the leading pair's avatars, frame, live
 * marks, texts and background, plus four nested position slots. inflate builds the section from
 * its layout and passes the root to bind. bind resolves each child by id in a fixed order, wraps
 * each slot container with RankTopPositionItemBinding.bind, then hands everything to the
 * constructor. A missing outer view ends bind with a NullPointerException naming its id, while a
 * missing view inside a slot fails from that slot's own bind.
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
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.rank.ranklist.view.RankLiveMark;
import com.lanlatix.alrivio.rank.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The type Couple rank top binding.
 */
@SuppressWarnings("all")
public final class CoupleRankTopBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to ConstraintLayout, so the section
   * layout must have that class at its root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Couple rank five.
   */
  @NonNull
  public final RankTopPositionItemBinding coupleRankFive;

  /**
   * The Couple rank four.
   */
  @NonNull
  public final RankTopPositionItemBinding coupleRankFour;

  /**
   * The Couple rank three.
   */
  @NonNull
  public final RankTopPositionItemBinding coupleRankThree;

  /**
   * The Couple rank two.
   */
  @NonNull
  public final RankTopPositionItemBinding coupleRankTwo;

  /**
   * The Avatar female.
   */
  @NonNull
  public final AvatarView ivAvatarFemale;

  /**
   * The Avatar male.
   */
  @NonNull
  public final AvatarView ivAvatarMale;

  /**
   * The Couple avatar frame.
   */
  @NonNull
  public final NetworkImageView ivCoupleAvatarFrame;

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
   * The Activity time.
   */
  @NonNull
  public final AppCompatTextView tvActivityTime;

  /**
   * The Top one.
   */
  @NonNull
  public final ChatRoomGameTextView tvTopOne;

  /**
   * The Top one sweet value.
   */
  @NonNull
  public final ChatRoomGameTextView topOneSweetValue;

  /**
   * The Sweet value top one bg.
   */
  @NonNull
  public final View sweetValueTopOneBg;

  /**
   * Parameter names drop the iv or tv prefix that the matching fields carry: avatarFemale goes to
   * ivAvatarFemale, topOneDiamond to ivTopOneDiamond, activityTime to tvActivityTime and topOne to
   * tvTopOne. The constructor only assigns and performs no null checks.
   */
  public CoupleRankTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RankTopPositionItemBinding coupleRankFive,
      @NonNull RankTopPositionItemBinding coupleRankFour,
      @NonNull RankTopPositionItemBinding coupleRankThree,
      @NonNull RankTopPositionItemBinding coupleRankTwo, @NonNull AvatarView avatarFemale,
      @NonNull AvatarView avatarMale, @NonNull NetworkImageView coupleAvatarFrame,
      @NonNull WenextSvgaView topOneDiamond, @NonNull RankLiveMark liveMarkFemale,
      @NonNull RankLiveMark liveMarkMale, @NonNull AppCompatImageView topOneHeartIc,
      @NonNull AppCompatTextView activityTime, @NonNull ChatRoomGameTextView topOne,
      @NonNull ChatRoomGameTextView topOneSweetValue, @NonNull View sweetValueTopOneBg) {
    this.rootView = rootView;
    this.coupleRankFive = coupleRankFive;
    this.coupleRankFour = coupleRankFour;
    this.coupleRankThree = coupleRankThree;
    this.coupleRankTwo = coupleRankTwo;
    this.ivAvatarFemale = avatarFemale;
    this.ivAvatarMale = avatarMale;
    this.ivCoupleAvatarFrame = coupleAvatarFrame;
    this.ivTopOneDiamond = topOneDiamond;
    this.liveMarkFemale = liveMarkFemale;
    this.liveMarkMale = liveMarkMale;
    this.topOneHeartIc = topOneHeartIc;
    this.tvActivityTime = activityTime;
    this.tvTopOne = topOne;
    this.topOneSweetValue = topOneSweetValue;
    this.sweetValueTopOneBg = sweetValueTopOneBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate couple rank top binding.
   *
   * @param inflater         the inflater
   * @param parent           the parent
   * @param attachToParent   the attach to parent
   * @return the couple rank top binding
   */
  @NonNull
  public static CoupleRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The view is added by hand below when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_couple_rank_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind couple rank top binding.
   *
   * @param rootView the root view
   * @return the couple rank top binding
   */
  @NonNull
  public static CoupleRankTopBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The four slot containers are checked first, from five down to two. Their own children are
      // therefore validated before any of the leading pair's views are looked up.
      id = R.id.couple_rank_five;
      View coupleRankFive = ViewBindings.findChildViewById(rootView, id);
      if (coupleRankFive == null) {
        break missingId;
      }
      // The slot binding is built as soon as its container is found. A view missing inside slot
      // five throws from RankTopPositionItemBinding.bind, reports the inner id rather than
      // couple_rank_five, and stops the checks for slots four to two.
      RankTopPositionItemBinding binding_coupleRankFive = RankTopPositionItemBinding.bind(coupleRankFive);

      id = R.id.couple_rank_four;
      View coupleRankFour = ViewBindings.findChildViewById(rootView, id);
      if (coupleRankFour == null) {
        break missingId;
      }
      RankTopPositionItemBinding binding_coupleRankFour = RankTopPositionItemBinding.bind(coupleRankFour);

      id = R.id.couple_rank_three;
      View coupleRankThree = ViewBindings.findChildViewById(rootView, id);
      if (coupleRankThree == null) {
        break missingId;
      }
      RankTopPositionItemBinding binding_coupleRankThree = RankTopPositionItemBinding.bind(coupleRankThree);

      id = R.id.couple_rank_two;
      View coupleRankTwo = ViewBindings.findChildViewById(rootView, id);
      if (coupleRankTwo == null) {
        break missingId;
      }
      RankTopPositionItemBinding binding_coupleRankTwo = RankTopPositionItemBinding.bind(coupleRankTwo);

      id = R.id.iv_avatar_female;
      AvatarView avatarFemale = ViewBindings.findChildViewById(rootView, id);
      if (avatarFemale == null) {
        break missingId;
      }

      id = R.id.iv_avatar_male;
      AvatarView avatarMale = ViewBindings.findChildViewById(rootView, id);
      if (avatarMale == null) {
        break missingId;
      }

      id = R.id.iv_couple_avatar_frame;
      NetworkImageView coupleAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_top_one_diamond;
      WenextSvgaView topOneDiamond = ViewBindings.findChildViewById(rootView, id);
      if (topOneDiamond == null) {
        break missingId;
      }

      // live_mark_female, live_mark_male, iv_top_one_diamond and top_one_heart_ic are also
      // required inside every position slot. This lookup returns the first match among the
      // section's children in their order, so moving a slot ahead of the leading pair's views in
      // the layout can change which view these fields hold.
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

      id = R.id.tv_activity_time;
      AppCompatTextView activityTime = ViewBindings.findChildViewById(rootView, id);
      if (activityTime == null) {
        break missingId;
      }

      id = R.id.tv_top_one;
      ChatRoomGameTextView topOne = ViewBindings.findChildViewById(rootView, id);
      if (topOne == null) {
        break missingId;
      }

      id = R.id.tv_top_one_sweet_value;
      ChatRoomGameTextView topOneSweetValue = ViewBindings.findChildViewById(rootView, id);
      if (topOneSweetValue == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id is accepted and no cast can fail
      // here.
      id = R.id.view_sweet_value_top_one_bg;
      View sweetValueTopOneBg = ViewBindings.findChildViewById(rootView, id);
      if (sweetValueTopOneBg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The four slot arguments go in five, four,
      // three, two order to match the constructor's parameters.
      return new CoupleRankTopBinding((ConstraintLayout) rootView, binding_coupleRankFive,
          binding_coupleRankFour, binding_coupleRankThree, binding_coupleRankTwo, avatarFemale,
          avatarMale, coupleAvatarFrame, topOneDiamond, liveMarkFemale, liveMarkMale, topOneHeartIc,
          activityTime, topOne, topOneSweetValue, sweetValueTopOneBg);
    }
    // Resolves the numeric id to its resource name for the message. This throws
    // Resources.NotFoundException instead if the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

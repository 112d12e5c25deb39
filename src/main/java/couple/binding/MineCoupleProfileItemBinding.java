/*
 * Gives typed, non-null access to the child views of the couple profile item layout, so callers
 * read fields instead of searching by ID. Either inflate builds the layout and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. bind looks up nineteen
 * children in a fixed order and fails on the first one it cannot find. The root is kept twice, as
 * rootView and as contentLayout. Once built, the object only holds final references and never
 * changes them.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanlatix.alrivio.couple.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class MineCoupleProfileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarCoupleIv;

  @NonNull
  public final AvatarView avatarMyselfIv;

  @NonNull
  public final NetworkImageView bgIv;

  @NonNull
  public final AppCompatImageView coupleAvatarFrame;

  /**
   * Not a separate child: bind assigns the root view here too, so contentLayout and rootView refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NetworkImageView coupleLevelIv;

  @NonNull
  public final ShimmerFrameLayout coupleLevelSfl;

  @NonNull
  public final AppCompatTextView dayTv;

  @NonNull
  public final ChatRoomGameTextView expCoupleTv;

  @NonNull
  public final View expCoupleV;

  @NonNull
  public final AppCompatImageView expMaskV;

  /**
   * A ConstraintLayout Group helper; ConstraintLayout applies a visibility set on it to each view
   * the Group references in the layout.
   */
  @NonNull
  public final Group groupExp;

  @NonNull
  public final NetworkImageView ivGradeTop;

  @NonNull
  public final AppCompatImageView myAvatarFrame;

  @NonNull
  public final ChatRoomGameTextView nameCoupleTv;

  @NonNull
  public final GameTextView nameMyselfTv;

  @NonNull
  public final NetworkImageView onlineIv;

  @NonNull
  public final WenextSvgaView svCoupleMarriedRing;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final AppCompatTextView timeTv;

  public MineCoupleProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarCoupleIv, @NonNull AvatarView avatarMyselfIv,
      @NonNull NetworkImageView bgIv, @NonNull AppCompatImageView coupleAvatarFrame,
      @NonNull ConstraintLayout contentLayout, @NonNull NetworkImageView coupleLevelIv,
      @NonNull ShimmerFrameLayout coupleLevelSfl, @NonNull AppCompatTextView dayTv,
      @NonNull ChatRoomGameTextView expCoupleTv, @NonNull View expCoupleV,
      @NonNull AppCompatImageView expMaskV, @NonNull Group groupExp,
      @NonNull NetworkImageView ivGradeTop, @NonNull AppCompatImageView myAvatarFrame,
      @NonNull ChatRoomGameTextView nameCoupleTv, @NonNull GameTextView nameMyselfTv,
      @NonNull NetworkImageView onlineIv, @NonNull WenextSvgaView svCoupleMarriedRing,
      @NonNull WenextSvgaView svgaBg, @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.avatarCoupleIv = avatarCoupleIv;
    this.avatarMyselfIv = avatarMyselfIv;
    this.bgIv = bgIv;
    this.coupleAvatarFrame = coupleAvatarFrame;
    this.contentLayout = contentLayout;
    this.coupleLevelIv = coupleLevelIv;
    this.coupleLevelSfl = coupleLevelSfl;
    this.dayTv = dayTv;
    this.expCoupleTv = expCoupleTv;
    this.expCoupleV = expCoupleV;
    this.expMaskV = expMaskV;
    this.groupExp = groupExp;
    this.ivGradeTop = ivGradeTop;
    this.myAvatarFrame = myAvatarFrame;
    this.nameCoupleTv = nameCoupleTv;
    this.nameMyselfTv = nameMyselfTv;
    this.onlineIv = onlineIv;
    this.svCoupleMarriedRing = svCoupleMarriedRing;
    this.svgaBg = svgaBg;
    this.timeTv = timeTv;
  }

  /**
   * Satisfies ViewBinding so generic code can reach the top-level view, typed as ConstraintLayout
   * because bind casts the root to one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates item_profile_mine_couple and binds it; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static MineCoupleProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from the parent while leaving attachment to the next step, so the root itself reaches bind.
    View root = inflater.inflate(R.layout.item_profile_mine_couple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child in lookup order, and
   * ClassCastException if the first four children are found but rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static MineCoupleProfileItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call; only a
    // full run reaches the return, so falling past the block means a view was not found.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed: if
      // day_tv is absent, the checks stop there with id equal to R.id.day_tv, and the later
      // lookups never run.
      id = R.id.avatar_couple_iv;
      AvatarView avatarCoupleIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCoupleIv == null) {
        break missingId;
      }

      id = R.id.avatar_myself_iv;
      AvatarView avatarMyselfIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarMyselfIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      NetworkImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.couple_avatar_frame;
      AppCompatImageView coupleAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatarFrame == null) {
        break missingId;
      }

      // No lookup here: the root is reused as contentLayout, and this cast fails before any later
      // lookup if the root is of another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.couple_level_iv;
      NetworkImageView coupleLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (coupleLevelIv == null) {
        break missingId;
      }

      id = R.id.couple_level_sfl;
      ShimmerFrameLayout coupleLevelSfl = ViewBindings.findChildViewById(rootView, id);
      if (coupleLevelSfl == null) {
        break missingId;
      }

      id = R.id.day_tv;
      AppCompatTextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.exp_couple_tv;
      ChatRoomGameTextView expCoupleTv = ViewBindings.findChildViewById(rootView, id);
      if (expCoupleTv == null) {
        break missingId;
      }

      id = R.id.exp_couple_v;
      View expCoupleV = ViewBindings.findChildViewById(rootView, id);
      if (expCoupleV == null) {
        break missingId;
      }

      id = R.id.exp_mask_v;
      AppCompatImageView expMaskV = ViewBindings.findChildViewById(rootView, id);
      if (expMaskV == null) {
        break missingId;
      }

      id = R.id.group_exp;
      Group groupExp = ViewBindings.findChildViewById(rootView, id);
      if (groupExp == null) {
        break missingId;
      }

      id = R.id.iv_grade_top;
      NetworkImageView ivGradeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeTop == null) {
        break missingId;
      }

      id = R.id.my_avatar_frame;
      AppCompatImageView myAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (myAvatarFrame == null) {
        break missingId;
      }

      id = R.id.name_couple_tv;
      ChatRoomGameTextView nameCoupleTv = ViewBindings.findChildViewById(rootView, id);
      if (nameCoupleTv == null) {
        break missingId;
      }

      id = R.id.name_myself_tv;
      GameTextView nameMyselfTv = ViewBindings.findChildViewById(rootView, id);
      if (nameMyselfTv == null) {
        break missingId;
      }

      id = R.id.online_iv;
      NetworkImageView onlineIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineIv == null) {
        break missingId;
      }

      id = R.id.sv_couple_married_ring;
      WenextSvgaView svCoupleMarriedRing = ViewBindings.findChildViewById(rootView, id);
      if (svCoupleMarriedRing == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot, which yields the same object already passed
      // as contentLayout.
      return new MineCoupleProfileItemBinding((ConstraintLayout) rootView, avatarCoupleIv,
          avatarMyselfIv, bgIv, coupleAvatarFrame, contentLayout, coupleLevelIv, coupleLevelSfl,
          dayTv, expCoupleTv, expCoupleV, expMaskV, groupExp, ivGradeTop, myAvatarFrame, nameCoupleTv,
          nameMyselfTv, onlineIv, svCoupleMarriedRing, svgaBg, timeTv);
    }
    // Turns the failing numeric ID into its resource name for a readable message; the local reuses
    // the block label's name, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

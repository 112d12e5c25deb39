/*
 * Holds the sixteen child views of one item_room_list row under a ConstraintLayout root. They
 * include cover, PK, rocket, nation and game-mode images, an SVGA animation view, and member-count
 * and name texts. inflate creates the row from that layout and passes it to bind. bind looks up
 * every child by id in a fixed order and only then calls the constructor, so a holder it returns
 * never has a null field. Any absent id aborts binding with a NullPointerException naming that id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.module.rank.view.MarkProfileView;
import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class RoomListItemBinding implements ViewBinding {
  /**
   * The row's top-level ConstraintLayout; getRoot returns it, and it is the view that inflate
   * attaches when asked.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clPk and clRoomMembers are nested ConstraintLayouts inside the row, found by id like any other
   * child rather than serving as the root.
   */
  @NonNull
  public final ConstraintLayout clPk;

  @NonNull
  public final ConstraintLayout clRoomMembers;

  @NonNull
  public final NetworkImageView ivFamilyFrame;

  @NonNull
  public final NetworkImageView ivGameMode;

  @NonNull
  public final NetworkImageView ivNation;

  @NonNull
  public final ImageView ivOwnerGender;

  @NonNull
  public final NetworkImageView ivPk;

  @NonNull
  public final NetworkImageView ivRocket;

  @NonNull
  public final NetworkImageView ivRoomCover;

  @NonNull
  public final NetworkImageView ivRoomWave;

  /**
   * Filled from the iv_super_winner id, not an id matching the field name, so searches in the
   * layout must use iv_super_winner.
   */
  @NonNull
  public final NetworkImageView ivSolnoTo;

  /**
   * Filled from the mpv_mark id.
   */
  @NonNull
  public final MarkProfileView markProfile;

  @NonNull
  public final WenextSvgaView svgaGifterBattle;

  @NonNull
  public final AppCompatTextView tvRoomMembers;

  @NonNull
  public final AppCompatTextView tvRoomName;

  @NonNull
  public final AppCompatTextView tvRoomOwnerName;

  /**
   * Takes every view already resolved. bind is the path that guarantees none is null; callers who
   * use the constructor directly must ensure that themselves.
   */
  public RoomListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPk, @NonNull ConstraintLayout clRoomMembers,
      @NonNull NetworkImageView ivFamilyFrame, @NonNull NetworkImageView ivGameMode,
      @NonNull NetworkImageView ivNation, @NonNull ImageView ivOwnerGender,
      @NonNull NetworkImageView ivPk, @NonNull NetworkImageView ivRocket,
      @NonNull NetworkImageView ivRoomCover, @NonNull NetworkImageView ivRoomWave,
      @NonNull NetworkImageView ivSolnoTo, @NonNull MarkProfileView markProfile,
      @NonNull WenextSvgaView svgaGifterBattle, @NonNull AppCompatTextView tvRoomMembers,
      @NonNull AppCompatTextView tvRoomName, @NonNull AppCompatTextView tvRoomOwnerName) {
    this.rootView = rootView;
    this.clPk = clPk;
    this.clRoomMembers = clRoomMembers;
    this.ivFamilyFrame = ivFamilyFrame;
    this.ivGameMode = ivGameMode;
    this.ivNation = ivNation;
    this.ivOwnerGender = ivOwnerGender;
    this.ivPk = ivPk;
    this.ivRocket = ivRocket;
    this.ivRoomCover = ivRoomCover;
    this.ivRoomWave = ivRoomWave;
    this.ivSolnoTo = ivSolnoTo;
    this.markProfile = markProfile;
    this.svgaGifterBattle = svgaGifterBattle;
    this.tvRoomMembers = tvRoomMembers;
    this.tvRoomName = tvRoomName;
    this.tvRoomOwnerName = tvRoomOwnerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so the parent still supplies layout parameters. attachToParent
    // true then adds it, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path.
    // id keeps the last id tried, so if iv_pk and tv_room_name are both absent, the message names
    // iv_pk, the earlier of the two.
    missingId: {
      id = R.id.cl_pk;
      ConstraintLayout clPk = ViewBindings.findChildViewById(rootView, id);
      if (clPk == null) {
        break missingId;
      }

      id = R.id.cl_room_members;
      ConstraintLayout clRoomMembers = ViewBindings.findChildViewById(rootView, id);
      if (clRoomMembers == null) {
        break missingId;
      }

      id = R.id.iv_family_frame;
      NetworkImageView ivFamilyFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyFrame == null) {
        break missingId;
      }

      id = R.id.iv_game_mode;
      NetworkImageView ivGameMode = ViewBindings.findChildViewById(rootView, id);
      if (ivGameMode == null) {
        break missingId;
      }

      id = R.id.iv_nation;
      NetworkImageView ivNation = ViewBindings.findChildViewById(rootView, id);
      if (ivNation == null) {
        break missingId;
      }

      id = R.id.iv_owner_gender;
      ImageView ivOwnerGender = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerGender == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      NetworkImageView ivPk = ViewBindings.findChildViewById(rootView, id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.iv_rocket;
      NetworkImageView ivRocket = ViewBindings.findChildViewById(rootView, id);
      if (ivRocket == null) {
        break missingId;
      }

      id = R.id.iv_room_cover;
      NetworkImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.iv_room_wave;
      NetworkImageView ivRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomWave == null) {
        break missingId;
      }

      // The lookup id and the local name differ here, so the exception text names iv_super_winner
      // when this view is absent.
      id = R.id.iv_super_winner;
      NetworkImageView ivSolnoTo = ViewBindings.findChildViewById(rootView, id);
      if (ivSolnoTo == null) {
        break missingId;
      }

      id = R.id.mpv_mark;
      MarkProfileView markProfile = ViewBindings.findChildViewById(rootView, id);
      if (markProfile == null) {
        break missingId;
      }

      id = R.id.svga_gifter_battle;
      WenextSvgaView svgaGifterBattle = ViewBindings.findChildViewById(rootView, id);
      if (svgaGifterBattle == null) {
        break missingId;
      }

      id = R.id.tv_room_members;
      AppCompatTextView tvRoomMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMembers == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_owner_name;
      AppCompatTextView tvRoomOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomOwnerName == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new RoomListItemBinding((ConstraintLayout) rootView, clPk, clRoomMembers,
          ivFamilyFrame, ivGameMode, ivNation, ivOwnerGender, ivPk, ivRocket, ivRoomCover,
          ivRoomWave, ivSolnoTo, markProfile, svgaGifterBattle, tvRoomMembers, tvRoomName,
          tvRoomOwnerName);
    }
    // getResourceName expands the failed numeric id into its full package, type and entry name, so
    // the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

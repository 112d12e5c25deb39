/*
 * Binds a member search screen. Its ConstraintLayout root holds a nested room info block, a member
 * count, a member RecyclerView, and a search row with cancel text, an edit field and an icon. bind
 * resolves each child by id. For the nested block it hands the found view to
 * RoomFollowItemBinding.bind, so the field exposes a binding rather than a raw View. The first
 * missing id ends the lookups and is named in the thrown error.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class MemberSearchBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view at layout_room_info, not that view itself.
   */
  @NonNull
  public final RoomFollowItemBinding layoutRoomInfo;

  @NonNull
  public final AppCompatTextView memberCount;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final AppCompatTextView searchCancel;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  public MemberSearchBinding3(@NonNull ConstraintLayout rootView,
      @NonNull RoomFollowItemBinding layoutRoomInfo, @NonNull AppCompatTextView memberCount,
      @NonNull RecyclerView memberList, @NonNull AppCompatTextView searchCancel,
      @NonNull AppCompatEditText searchEditText, @NonNull AppCompatImageView searchIcon,
      @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.layoutRoomInfo = layoutRoomInfo;
    this.memberCount = memberCount;
    this.memberList = memberList;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberSearchBinding3 bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.layout_room_info;
      // Looked up as a plain View because only its presence is checked here; the nested bind call
      // below handles what is inside it.
      View layoutRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces before
      // member_count or any later id is checked.
      RoomFollowItemBinding binding_layoutRoomInfo = RoomFollowItemBinding.bind(layoutRoomInfo);

      // id is overwritten only after the nested bind returns, so layout_room_info stays the
      // reported id when that block itself is absent.
      id = R.id.member_count;
      AppCompatTextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.member_list;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      AppCompatTextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the nested binding passed in
      // place of the view that was found.
      return new MemberSearchBinding3((ConstraintLayout) rootView, binding_layoutRoomInfo,
          memberCount, memberList, searchCancel, searchEditText, searchIcon, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

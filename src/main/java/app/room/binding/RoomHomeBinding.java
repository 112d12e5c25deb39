/*
 * Binds the room home screen's existing view tree into typed fields: a top ConstraintLayout, a tab
 * layout, search and create-room icons, a skinned background image, a ViewPager2, a fragment
 * container and a status-bar Space. There is only bind, so the layout must already be inflated
 * before bind is called with its root. bind checks eight IDs in a fixed order and either returns a
 * holder with every field set or throws NullPointerException.
 */
package app.room.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class RoomHomeBinding implements ViewBinding {
  /**
   * The root passed to bind; the cast there throws ClassCastException if that root is not a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final WenextSvgaView ivCreateRoom;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final SkinImageView ivTopBg;

  @NonNull
  public final ViewPager2 roomListViewPage;

  /**
   * Held as a plain FragmentContainerView; this binding does not add or look up any fragment in
   * it.
   */
  @NonNull
  public final FragmentContainerView signInFragment;

  /**
   * A Space takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceStatusBar;

  public RoomHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull CommonTabLayout commonTabLayout, @NonNull WenextSvgaView ivCreateRoom,
      @NonNull AppCompatImageView ivSearch, @NonNull SkinImageView ivTopBg,
      @NonNull ViewPager2 roomListViewPage, @NonNull FragmentContainerView signInFragment,
      @NonNull Space spaceStatusBar) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.commonTabLayout = commonTabLayout;
    this.ivCreateRoom = ivCreateRoom;
    this.ivSearch = ivSearch;
    this.ivTopBg = ivTopBg;
    this.roomListViewPage = roomListViewPage;
    this.signInFragment = signInFragment;
    this.spaceStatusBar = spaceStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from cl_top to space_status_bar. A missing view jumps past the return to the
    // throw below, with id still holding that view's ID, so only the first missing view is
    // reported even when several are absent.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_create_room;
      WenextSvgaView ivCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateRoom == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      SkinImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.room_list_view_page;
      ViewPager2 roomListViewPage = ViewBindings.findChildViewById(rootView, id);
      if (roomListViewPage == null) {
        break missingId;
      }

      id = R.id.sign_in_fragment;
      FragmentContainerView signInFragment = ViewBindings.findChildViewById(rootView, id);
      if (signInFragment == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so no field of the new holder is null.
      return new RoomHomeBinding((ConstraintLayout) rootView, clTop, commonTabLayout, ivCreateRoom,
          ivSearch, ivTopBg, roomListViewPage, signInFragment, spaceStatusBar);
    }
    // getResourceName turns the numeric ID into package:id/name text. For example, when only
    // iv_search is missing, the message ends in id/iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

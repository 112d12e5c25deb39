/*
 * Gives typed access to a view tree containing views with ids such as bottom_quit_cl,
 * quit_game_button, quit_room_button, title_tv, tab_layout and vp_content. Only bind is offered,
 * so the caller must already hold an inflated view and pass its root. bind resolves twelve child
 * ids one after another and stops at the first absent one, throwing a NullPointerException that
 * carries its resource name. If all twelve are found, the root is cast to ConstraintLayout and
 * stored with them. All fields are final and are set once in the constructor.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.room.R;
import com.google.android.material.tabs.TabLayout;

public final class GamePanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomQuitCl;

  /**
   * This field is typed only as View, so a caller gets no widget-specific methods on it without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout quitGameButton;

  @NonNull
  public final AppCompatImageView quitIv;

  @NonNull
  public final ConstraintLayout quitRoomButton;

  @NonNull
  public final AppCompatImageView quitRoomIv;

  @NonNull
  public final ChatRoomGameTextView quitRoomTv;

  @NonNull
  public final ChatRoomGameTextView quitTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final ChatRoomGameTextView titleTv;

  @NonNull
  public final ViewPager2 vpContent;

  public GamePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomQuitCl, @NonNull View line1,
      @NonNull ConstraintLayout quitGameButton, @NonNull AppCompatImageView quitIv,
      @NonNull ConstraintLayout quitRoomButton, @NonNull AppCompatImageView quitRoomIv,
      @NonNull ChatRoomGameTextView quitRoomTv, @NonNull ChatRoomGameTextView quitTv,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout titleCl,
      @NonNull ChatRoomGameTextView titleTv, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.bottomQuitCl = bottomQuitCl;
    this.line1 = line1;
    this.quitGameButton = quitGameButton;
    this.quitIv = quitIv;
    this.quitRoomButton = quitRoomButton;
    this.quitRoomIv = quitRoomIv;
    this.quitRoomTv = quitRoomTv;
    this.quitTv = quitTv;
    this.tabLayout = tabLayout;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePanelBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; after a break it holds the id that could not be resolved
    // and feeds the error message.
    int id;
    missingId: {
      id = R.id.bottom_quit_cl;
      ConstraintLayout bottomQuitCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomQuitCl == null) {
        break missingId;
      }

      // line1 is requested as a plain View, so a view of any widget type with this id is accepted.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.quit_game_button;
      ConstraintLayout quitGameButton = ViewBindings.findChildViewById(rootView, id);
      if (quitGameButton == null) {
        break missingId;
      }

      id = R.id.quit_iv;
      AppCompatImageView quitIv = ViewBindings.findChildViewById(rootView, id);
      if (quitIv == null) {
        break missingId;
      }

      id = R.id.quit_room_button;
      ConstraintLayout quitRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (quitRoomButton == null) {
        break missingId;
      }

      id = R.id.quit_room_iv;
      AppCompatImageView quitRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (quitRoomIv == null) {
        break missingId;
      }

      id = R.id.quit_room_tv;
      ChatRoomGameTextView quitRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (quitRoomTv == null) {
        break missingId;
      }

      id = R.id.quit_tv;
      ChatRoomGameTextView quitTv = ViewBindings.findChildViewById(rootView, id);
      if (quitTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      ChatRoomGameTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // vp_content is the last required id; getting past this check means all twelve lookups
      // succeeded.
      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a ConstraintLayout; any other type fails
      // with a ClassCastException after all the children were found.
      return new GamePanelBinding((ConstraintLayout) rootView, bottomQuitCl, line1, quitGameButton,
          quitIv, quitRoomButton, quitRoomIv, quitRoomTv, quitTv, tabLayout, titleCl, titleTv,
          vpContent);
    }
    // For example, a tree lacking tab_layout passes the first eight checks and breaks with id set
    // to R.id.tab_layout. The exception text then ends with that resource name, and title_cl,
    // title_tv and vp_content are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the child views of a settings layout rooted in a ConstraintLayout, so
 * callers use fields instead of their own id lookups. bind checks each required id under the given
 * root in a fixed order and stops at the first one that finds nothing. It then throws
 * NullPointerException carrying that id's resource name. The notice block is not kept as a view:
 * bind finds it, passes it to RoomNoticeBinding.bind and stores the nested binding in its slot.
 * The constructor only copies references, and getRoot hands back the root that bind was given.
 */
package app.room.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.alrivio.room.R;

/**
 * Every field is final and set once by the constructor, so a binding can never be repointed. To
 * follow a newly inflated tree, call bind again on its root and use the new instance.
 */
public final class RoomSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat blackListLayout;

  @NonNull
  public final AppCompatImageView blackListRightArrow;

  @NonNull
  public final AppCompatTextView blackListTitle;

  @NonNull
  public final LinearLayoutCompat chatSwitchLayout;

  @NonNull
  public final AppCompatImageView chatSwitchRightArrow;

  @NonNull
  public final AppCompatTextView chatSwitchTitle;

  @NonNull
  public final LinearLayoutCompat clearScreenItem;

  @NonNull
  public final LinearLayoutCompat effectSwitchLayout;

  @NonNull
  public final AppCompatImageView effectSwitchRightArrow;

  @NonNull
  public final AppCompatTextView effectSwitchTitle;

  /**
   * The only SwitchButton field. If the view under initiate_pk_switch_btn is another class, the
   * assignment in bind fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final SwitchButton initiatePkSwitchBtn;

  @NonNull
  public final LinearLayoutCompat initiatePkSwitchLayout;

  @NonNull
  public final AppCompatTextView initiatePkSwitchTitle;

  /**
   * Typed as plain ImageView, as are ivClearScreen, ivLock and ivTheme, unlike the
   * AppCompatImageView arrows. Any ImageView subclass in the layout fits, but only ImageView
   * methods are reachable without a cast.
   */
  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivClearScreen;

  @NonNull
  public final AppCompatImageView ivEditName;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTheme;

  @NonNull
  public final LinearLayoutCompat lockRoomItem;

  /**
   * An AppCompatTextView, not a container; bind looks it up with that type, so the view under
   * mic_layout must be a text view of that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView micLayout;

  @NonNull
  public final AppCompatImageView micLayoutRightArrow;

  @NonNull
  public final LinearLayoutCompat micLayoutSwitchLayout;

  @NonNull
  public final AppCompatTextView micLayoutSwitchTitle;

  @NonNull
  public final AppCompatTextView micModeDesc;

  /**
   * micModeDot and sensitiveWordDot are the only DotView fields; this class just stores them, and
   * any state they show is set by callers through DotView itself.
   */
  @NonNull
  public final DotView micModeDot;

  @NonNull
  public final AppCompatImageView micModeRightArrow;

  @NonNull
  public final LinearLayoutCompat micModeSwitchLayout;

  @NonNull
  public final AppCompatTextView micModeTitle;

  @NonNull
  public final LinearLayoutCompat musicEntrance;

  @NonNull
  public final AppCompatImageView musicEntranceIcon;

  @NonNull
  public final AppCompatTextView musicEntranceText;

  @NonNull
  public final AppCompatTextView onMicModeDesc;

  @NonNull
  public final LinearLayoutCompat onMicModeLayout;

  @NonNull
  public final AppCompatImageView onMicModeRightArrow;

  @NonNull
  public final AppCompatTextView onMicModeTitle;

  @NonNull
  public final LinearLayoutCompat roomAdminItem;

  /**
   * The one NetworkImageView here; like every other entry it is required, so a layout without
   * room_cover cannot be bound at all.
   */
  @NonNull
  public final NetworkImageView roomCover;

  @NonNull
  public final AppCompatImageView roomCoverCameraIc;

  @NonNull
  public final ConstraintLayout roomCoverLayout;

  /**
   * Holds the RoomNoticeBinding built from the view under room_notice_layout, not that view
   * itself, so the notice block is reached through this object.
   */
  @NonNull
  public final RoomNoticeBinding roomNoticeLayout;

  @NonNull
  public final DotView sensitiveWordDot;

  @NonNull
  public final LinearLayoutCompat sensitiveWordLayout;

  @NonNull
  public final AppCompatImageView sensitiveWordRightArrow;

  @NonNull
  public final AppCompatTextView sensitiveWordTitle;

  @NonNull
  public final AppCompatImageView superMicRightArrow;

  @NonNull
  public final LinearLayoutCompat superMicSwitchLayout;

  @NonNull
  public final AppCompatTextView superMicSwitchTitle;

  @NonNull
  public final LinearLayoutCompat themeItem;

  @NonNull
  public final AppCompatTextView tvAdmin;

  @NonNull
  public final AppCompatTextView tvLock;

  @NonNull
  public final AppCompatTextView tvRoomId;

  @NonNull
  public final AppCompatTextView tvRoomName;

  /**
   * Typed as plain View, so a view of any class under v_bottom_line satisfies the lookup and no
   * ClassCastException can come from it.
   */
  @NonNull
  public final View vBottomLine;

  /**
   * Last id bind checks, so it is reported missing only when every earlier id was found.
   */
  @NonNull
  public final HorizontalScrollView vBottomMenu;

  public RoomSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat blackListLayout, @NonNull AppCompatImageView blackListRightArrow,
      @NonNull AppCompatTextView blackListTitle, @NonNull LinearLayoutCompat chatSwitchLayout,
      @NonNull AppCompatImageView chatSwitchRightArrow, @NonNull AppCompatTextView chatSwitchTitle,
      @NonNull LinearLayoutCompat clearScreenItem, @NonNull LinearLayoutCompat effectSwitchLayout,
      @NonNull AppCompatImageView effectSwitchRightArrow,
      @NonNull AppCompatTextView effectSwitchTitle, @NonNull SwitchButton initiatePkSwitchBtn,
      @NonNull LinearLayoutCompat initiatePkSwitchLayout,
      @NonNull AppCompatTextView initiatePkSwitchTitle, @NonNull ImageView ivAdmin,
      @NonNull ImageView ivClearScreen, @NonNull AppCompatImageView ivEditName,
      @NonNull ImageView ivLock, @NonNull ImageView ivTheme,
      @NonNull LinearLayoutCompat lockRoomItem, @NonNull AppCompatTextView micLayout,
      @NonNull AppCompatImageView micLayoutRightArrow,
      @NonNull LinearLayoutCompat micLayoutSwitchLayout,
      @NonNull AppCompatTextView micLayoutSwitchTitle, @NonNull AppCompatTextView micModeDesc,
      @NonNull DotView micModeDot, @NonNull AppCompatImageView micModeRightArrow,
      @NonNull LinearLayoutCompat micModeSwitchLayout, @NonNull AppCompatTextView micModeTitle,
      @NonNull LinearLayoutCompat musicEntrance, @NonNull AppCompatImageView musicEntranceIcon,
      @NonNull AppCompatTextView musicEntranceText, @NonNull AppCompatTextView onMicModeDesc,
      @NonNull LinearLayoutCompat onMicModeLayout, @NonNull AppCompatImageView onMicModeRightArrow,
      @NonNull AppCompatTextView onMicModeTitle, @NonNull LinearLayoutCompat roomAdminItem,
      @NonNull NetworkImageView roomCover, @NonNull AppCompatImageView roomCoverCameraIc,
      @NonNull ConstraintLayout roomCoverLayout, @NonNull RoomNoticeBinding roomNoticeLayout,
      @NonNull DotView sensitiveWordDot, @NonNull LinearLayoutCompat sensitiveWordLayout,
      @NonNull AppCompatImageView sensitiveWordRightArrow,
      @NonNull AppCompatTextView sensitiveWordTitle, @NonNull AppCompatImageView superMicRightArrow,
      @NonNull LinearLayoutCompat superMicSwitchLayout,
      @NonNull AppCompatTextView superMicSwitchTitle, @NonNull LinearLayoutCompat themeItem,
      @NonNull AppCompatTextView tvAdmin, @NonNull AppCompatTextView tvLock,
      @NonNull AppCompatTextView tvRoomId, @NonNull AppCompatTextView tvRoomName,
      @NonNull View vBottomLine, @NonNull HorizontalScrollView vBottomMenu) {
    this.rootView = rootView;
    this.blackListLayout = blackListLayout;
    this.blackListRightArrow = blackListRightArrow;
    this.blackListTitle = blackListTitle;
    this.chatSwitchLayout = chatSwitchLayout;
    this.chatSwitchRightArrow = chatSwitchRightArrow;
    this.chatSwitchTitle = chatSwitchTitle;
    this.clearScreenItem = clearScreenItem;
    this.effectSwitchLayout = effectSwitchLayout;
    this.effectSwitchRightArrow = effectSwitchRightArrow;
    this.effectSwitchTitle = effectSwitchTitle;
    this.initiatePkSwitchBtn = initiatePkSwitchBtn;
    this.initiatePkSwitchLayout = initiatePkSwitchLayout;
    this.initiatePkSwitchTitle = initiatePkSwitchTitle;
    this.ivAdmin = ivAdmin;
    this.ivClearScreen = ivClearScreen;
    this.ivEditName = ivEditName;
    this.ivLock = ivLock;
    this.ivTheme = ivTheme;
    this.lockRoomItem = lockRoomItem;
    this.micLayout = micLayout;
    this.micLayoutRightArrow = micLayoutRightArrow;
    this.micLayoutSwitchLayout = micLayoutSwitchLayout;
    this.micLayoutSwitchTitle = micLayoutSwitchTitle;
    this.micModeDesc = micModeDesc;
    this.micModeDot = micModeDot;
    this.micModeRightArrow = micModeRightArrow;
    this.micModeSwitchLayout = micModeSwitchLayout;
    this.micModeTitle = micModeTitle;
    this.musicEntrance = musicEntrance;
    this.musicEntranceIcon = musicEntranceIcon;
    this.musicEntranceText = musicEntranceText;
    this.onMicModeDesc = onMicModeDesc;
    this.onMicModeLayout = onMicModeLayout;
    this.onMicModeRightArrow = onMicModeRightArrow;
    this.onMicModeTitle = onMicModeTitle;
    this.roomAdminItem = roomAdminItem;
    this.roomCover = roomCover;
    this.roomCoverCameraIc = roomCoverCameraIc;
    this.roomCoverLayout = roomCoverLayout;
    // Keeps the nested binding rather than a view, matching the type bind passes in this position.
    this.roomNoticeLayout = roomNoticeLayout;
    this.sensitiveWordDot = sensitiveWordDot;
    this.sensitiveWordLayout = sensitiveWordLayout;
    this.sensitiveWordRightArrow = sensitiveWordRightArrow;
    this.sensitiveWordTitle = sensitiveWordTitle;
    this.superMicRightArrow = superMicRightArrow;
    this.superMicSwitchLayout = superMicSwitchLayout;
    this.superMicSwitchTitle = superMicSwitchTitle;
    this.themeItem = themeItem;
    this.tvAdmin = tvAdmin;
    this.tvLock = tvLock;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.vBottomLine = vBottomLine;
    this.vBottomMenu = vBottomMenu;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * layout methods without casting; it returns the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a binding from an already inflated view tree. Each required id is looked up under
   * rootView in a fixed order. The first lookup that returns null breaks out of the labeled block,
   * skips every remaining lookup and falls through to the throw. The notice layout is bound
   * midway, so its failures surface before any later id is checked. The method returns only when
   * every view was found.
   */
  @NonNull
  public static RoomSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the block and reassigned before each lookup, so after a break it still
    // holds the id whose lookup failed.
    int id;
    // Labeled block used as a forward jump: break missingId lands on the error path after the
    // block, while success returns from inside it.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null for it, so this first
      // lookup fails and black_list_layout is the id reported.
      id = R.id.black_list_layout;
      // findChildViewById asks each direct child in turn and returns the first match in child
      // order, so with a duplicate id the earlier subtree wins; it returns null when nothing
      // matches. Its generic result is cast to the declared type at this assignment, so a view of
      // another class throws ClassCastException here rather than reporting a missing id.
      LinearLayoutCompat blackListLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackListLayout == null) {
        break missingId;
      }

      id = R.id.black_list_right_arrow;
      AppCompatImageView blackListRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (blackListRightArrow == null) {
        break missingId;
      }

      id = R.id.black_list_title;
      AppCompatTextView blackListTitle = ViewBindings.findChildViewById(rootView, id);
      if (blackListTitle == null) {
        break missingId;
      }

      id = R.id.chat_switch_layout;
      LinearLayoutCompat chatSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatSwitchLayout == null) {
        break missingId;
      }

      id = R.id.chat_switch_right_arrow;
      AppCompatImageView chatSwitchRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatSwitchRightArrow == null) {
        break missingId;
      }

      id = R.id.chat_switch_title;
      AppCompatTextView chatSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatSwitchTitle == null) {
        break missingId;
      }

      id = R.id.clear_screen_item;
      LinearLayoutCompat clearScreenItem = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenItem == null) {
        break missingId;
      }

      id = R.id.effect_switch_layout;
      LinearLayoutCompat effectSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectSwitchLayout == null) {
        break missingId;
      }

      id = R.id.effect_switch_right_arrow;
      AppCompatImageView effectSwitchRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (effectSwitchRightArrow == null) {
        break missingId;
      }

      id = R.id.effect_switch_title;
      AppCompatTextView effectSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (effectSwitchTitle == null) {
        break missingId;
      }

      // Every typed lookup, including the SwitchButton, ImageView, DotView and NetworkImageView
      // ones, relies on that same cast at assignment, so each declared type must match the class
      // used in the layout.
      id = R.id.initiate_pk_switch_btn;
      SwitchButton initiatePkSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (initiatePkSwitchBtn == null) {
        break missingId;
      }

      id = R.id.initiate_pk_switch_layout;
      LinearLayoutCompat initiatePkSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (initiatePkSwitchLayout == null) {
        break missingId;
      }

      id = R.id.initiate_pk_switch_title;
      AppCompatTextView initiatePkSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (initiatePkSwitchTitle == null) {
        break missingId;
      }

      id = R.id.iv_admin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.iv_clear_screen;
      ImageView ivClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivClearScreen == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      AppCompatImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.lock_room_item;
      LinearLayoutCompat lockRoomItem = ViewBindings.findChildViewById(rootView, id);
      if (lockRoomItem == null) {
        break missingId;
      }

      id = R.id.mic_layout;
      AppCompatTextView micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.mic_layout_right_arrow;
      AppCompatImageView micLayoutRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (micLayoutRightArrow == null) {
        break missingId;
      }

      id = R.id.mic_layout_switch_layout;
      LinearLayoutCompat micLayoutSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayoutSwitchLayout == null) {
        break missingId;
      }

      id = R.id.mic_layout_switch_title;
      AppCompatTextView micLayoutSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (micLayoutSwitchTitle == null) {
        break missingId;
      }

      id = R.id.mic_mode_desc;
      AppCompatTextView micModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (micModeDesc == null) {
        break missingId;
      }

      id = R.id.mic_mode_dot;
      DotView micModeDot = ViewBindings.findChildViewById(rootView, id);
      if (micModeDot == null) {
        break missingId;
      }

      id = R.id.mic_mode_right_arrow;
      AppCompatImageView micModeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (micModeRightArrow == null) {
        break missingId;
      }

      id = R.id.mic_mode_switch_layout;
      LinearLayoutCompat micModeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (micModeSwitchLayout == null) {
        break missingId;
      }

      id = R.id.mic_mode_title;
      AppCompatTextView micModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (micModeTitle == null) {
        break missingId;
      }

      id = R.id.music_entrance;
      LinearLayoutCompat musicEntrance = ViewBindings.findChildViewById(rootView, id);
      if (musicEntrance == null) {
        break missingId;
      }

      id = R.id.music_entrance_icon;
      AppCompatImageView musicEntranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicEntranceIcon == null) {
        break missingId;
      }

      id = R.id.music_entrance_text;
      AppCompatTextView musicEntranceText = ViewBindings.findChildViewById(rootView, id);
      if (musicEntranceText == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_desc;
      AppCompatTextView onMicModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (onMicModeDesc == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_layout;
      LinearLayoutCompat onMicModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (onMicModeLayout == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_right_arrow;
      AppCompatImageView onMicModeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (onMicModeRightArrow == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_title;
      AppCompatTextView onMicModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (onMicModeTitle == null) {
        break missingId;
      }

      id = R.id.room_admin_item;
      LinearLayoutCompat roomAdminItem = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminItem == null) {
        break missingId;
      }

      id = R.id.room_cover;
      NetworkImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_cover_camera_ic;
      AppCompatImageView roomCoverCameraIc = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverCameraIc == null) {
        break missingId;
      }

      id = R.id.room_cover_layout;
      ConstraintLayout roomCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverLayout == null) {
        break missingId;
      }

      id = R.id.room_notice_layout;
      // Looked up as plain View because it is only handed to the nested bind below and never
      // stored.
      View roomNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomNoticeLayout == null) {
        break missingId;
      }
      // Binds the notice block from this view. Any exception thrown inside RoomNoticeBinding.bind
      // propagates out of this method, and the ids after this point are then never checked.
      RoomNoticeBinding binding_roomNoticeLayout = RoomNoticeBinding.bind(roomNoticeLayout);

      // Lookups resume against the outer rootView. Because its search covers all descendants, a
      // match inside the notice subtree would also be accepted here.
      id = R.id.sensitive_word_dot;
      DotView sensitiveWordDot = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveWordDot == null) {
        break missingId;
      }

      id = R.id.sensitive_word_layout;
      LinearLayoutCompat sensitiveWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveWordLayout == null) {
        break missingId;
      }

      id = R.id.sensitive_word_right_arrow;
      AppCompatImageView sensitiveWordRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveWordRightArrow == null) {
        break missingId;
      }

      id = R.id.sensitive_word_title;
      AppCompatTextView sensitiveWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveWordTitle == null) {
        break missingId;
      }

      id = R.id.super_mic_right_arrow;
      AppCompatImageView superMicRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (superMicRightArrow == null) {
        break missingId;
      }

      id = R.id.super_mic_switch_layout;
      LinearLayoutCompat superMicSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (superMicSwitchLayout == null) {
        break missingId;
      }

      id = R.id.super_mic_switch_title;
      AppCompatTextView superMicSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (superMicSwitchTitle == null) {
        break missingId;
      }

      id = R.id.theme_item;
      LinearLayoutCompat themeItem = ViewBindings.findChildViewById(rootView, id);
      if (themeItem == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      AppCompatTextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      AppCompatTextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      AppCompatTextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      AppCompatTextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_bottom_menu;
      HorizontalScrollView vBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMenu == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast comes last, so a root that is not
      // a ConstraintLayout throws ClassCastException even when all children exist. The nested
      // binding goes in the roomNoticeLayout slot.
      return new RoomSettingsBinding((ConstraintLayout) rootView, blackListLayout,
          blackListRightArrow, blackListTitle, chatSwitchLayout, chatSwitchRightArrow,
          chatSwitchTitle, clearScreenItem, effectSwitchLayout, effectSwitchRightArrow,
          effectSwitchTitle, initiatePkSwitchBtn, initiatePkSwitchLayout, initiatePkSwitchTitle,
          ivAdmin, ivClearScreen, ivEditName, ivLock, ivTheme, lockRoomItem, micLayout,
          micLayoutRightArrow, micLayoutSwitchLayout, micLayoutSwitchTitle, micModeDesc, micModeDot,
          micModeRightArrow, micModeSwitchLayout, micModeTitle, musicEntrance, musicEntranceIcon,
          musicEntranceText, onMicModeDesc, onMicModeLayout, onMicModeRightArrow, onMicModeTitle,
          roomAdminItem, roomCover, roomCoverCameraIc, roomCoverLayout, binding_roomNoticeLayout,
          sensitiveWordDot, sensitiveWordLayout, sensitiveWordRightArrow, sensitiveWordTitle,
          superMicRightArrow, superMicSwitchLayout, superMicSwitchTitle, themeItem, tvAdmin, tvLock,
          tvRoomId, tvRoomName, vBottomLine, vBottomMenu);
    }
    // Turns the failed id into its full resource name, so the message names the view instead of a
    // raw integer. For example, if the tv_lock lookup returned null, id still holds R.id.tv_lock
    // and the name ends in id/tv_lock.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that wants to recover from a mismatched layout
    // must catch that type; concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

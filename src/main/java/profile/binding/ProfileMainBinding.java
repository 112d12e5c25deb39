/*
 * Gives typed references to the main profile screen, rooted in a ScrollView, holding twenty-two
 * child views. These include the avatar, name and user id, fan and following counters with their
 * click areas and divider lines, family entries, a SkinImageView top background, an AnimView, a
 * QMUIGroupListView and a status bar Space. bind looks every child up by id in one fixed sequence,
 * throws a NullPointerException as soon as one is absent, and builds the binding only when all are
 * found. getRoot then returns the ScrollView. No inflate method is provided, so the layout must
 * already be inflated.
 */
package profile.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.module.profile.view.UserIdView;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.alrivio.profile.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.tencent.qgame.animplayer.AnimView;

public final class ProfileMainBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Filled from the view with id dynamic_family_entry rather than an id matching this field's
   * name, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final AnimView animView;

  /**
   * fansClickArea, followClickArea and profileClickArea are typed as plain View, so any view class
   * at those ids satisfies the lookup.
   */
  @NonNull
  public final View fansClickArea;

  @NonNull
  public final DotView fansDotView;

  @NonNull
  public final View followClickArea;

  @NonNull
  public final QMUIGroupListView groupListView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView avatarEndArrow;

  @NonNull
  public final ImageView ladyPrivilegeEntry;

  @NonNull
  public final SkinImageView topBg;

  @NonNull
  public final FrameLayout familyEntry;

  /**
   * Both familyEntry and staticFamilyEntry are required. A hidden view still counts as found
   * because lookup ignores visibility, but removing either from the layout makes bind throw.
   */
  @NonNull
  public final FrameLayout staticFamilyEntry;

  @NonNull
  public final Space statusBarSpace;

  @NonNull
  public final AppCompatTextView familyText;

  @NonNull
  public final AppCompatTextView fansText;

  @NonNull
  public final AppCompatTextView fansNumText;

  @NonNull
  public final AppCompatTextView followingText;

  @NonNull
  public final AppCompatTextView followingNumText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final UserIdView userIdView;

  @NonNull
  public final View followingBottomLine;

  @NonNull
  public final View followingEndLine;

  @NonNull
  public final View profileClickArea;

  /**
   * The arguments must follow the order bind finds them in. Swapping two of the same type, such as
   * the six AppCompatTextView or five plain View arguments, would compile but wire the wrong
   * views.
   */
  public ProfileMainBinding(@NonNull ScrollView rootView, @NonNull AnimView animView,
      @NonNull View fansClickArea, @NonNull DotView fansDotView, @NonNull View followClickArea,
      @NonNull QMUIGroupListView groupListView, @NonNull AvatarView avatarView,
      @NonNull ImageView avatarEndArrow, @NonNull ImageView ladyPrivilegeEntry,
      @NonNull SkinImageView topBg, @NonNull FrameLayout familyEntry,
      @NonNull FrameLayout staticFamilyEntry, @NonNull Space statusBarSpace,
      @NonNull AppCompatTextView familyText, @NonNull AppCompatTextView fansText,
      @NonNull AppCompatTextView fansNumText, @NonNull AppCompatTextView followingText,
      @NonNull AppCompatTextView followingNumText, @NonNull AppCompatTextView nameText,
      @NonNull UserIdView userIdView, @NonNull View followingBottomLine,
      @NonNull View followingEndLine, @NonNull View profileClickArea) {
    this.rootView = rootView;
    this.animView = animView;
    this.fansClickArea = fansClickArea;
    this.fansDotView = fansDotView;
    this.followClickArea = followClickArea;
    this.groupListView = groupListView;
    this.avatarView = avatarView;
    this.avatarEndArrow = avatarEndArrow;
    this.ladyPrivilegeEntry = ladyPrivilegeEntry;
    this.topBg = topBg;
    this.familyEntry = familyEntry;
    this.staticFamilyEntry = staticFamilyEntry;
    this.statusBarSpace = statusBarSpace;
    this.familyText = familyText;
    this.fansText = fansText;
    this.fansNumText = fansNumText;
    this.followingText = followingText;
    this.followingNumText = followingNumText;
    this.nameText = nameText;
    this.userIdView = userIdView;
    this.followingBottomLine = followingBottomLine;
    this.followingEndLine = followingEndLine;
    this.profileClickArea = profileClickArea;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMainBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // With twenty-two sequential checks, a layout lacking several ids reveals them one per run,
    // always the earliest in this order, starting with dynamic_family_entry.
    missingId: {
      id = R.id.dynamic_family_entry;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // A View-typed lookup accepts any class, so this check only proves the id exists. Typed
      // lookups such as the DotView below also throw ClassCastException if the view's class
      // differs.
      id = R.id.fans_click_area;
      View fansClickArea = ViewBindings.findChildViewById(rootView, id);
      if (fansClickArea == null) {
        break missingId;
      }

      id = R.id.fans_dot_view;
      DotView fansDotView = ViewBindings.findChildViewById(rootView, id);
      if (fansDotView == null) {
        break missingId;
      }

      id = R.id.follow_click_area;
      View followClickArea = ViewBindings.findChildViewById(rootView, id);
      if (followClickArea == null) {
        break missingId;
      }

      id = R.id.groupListView;
      QMUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_avatar_end_arrow;
      ImageView avatarEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (avatarEndArrow == null) {
        break missingId;
      }

      id = R.id.iv_lady_privilege_entry;
      ImageView ladyPrivilegeEntry = ViewBindings.findChildViewById(rootView, id);
      if (ladyPrivilegeEntry == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      SkinImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.l_family_entry;
      FrameLayout familyEntry = ViewBindings.findChildViewById(rootView, id);
      if (familyEntry == null) {
        break missingId;
      }

      id = R.id.l_static_family_entry;
      FrameLayout staticFamilyEntry = ViewBindings.findChildViewById(rootView, id);
      if (staticFamilyEntry == null) {
        break missingId;
      }

      // The Space is required like every other child, even though it draws nothing.
      id = R.id.space_status_bar;
      Space statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.tv_family;
      AppCompatTextView familyText = ViewBindings.findChildViewById(rootView, id);
      if (familyText == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      AppCompatTextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      AppCompatTextView fansNumText = ViewBindings.findChildViewById(rootView, id);
      if (fansNumText == null) {
        break missingId;
      }

      id = R.id.tv_following;
      AppCompatTextView followingText = ViewBindings.findChildViewById(rootView, id);
      if (followingText == null) {
        break missingId;
      }

      id = R.id.tv_following_num;
      AppCompatTextView followingNumText = ViewBindings.findChildViewById(rootView, id);
      if (followingNumText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.view_following_bottom_line;
      View followingBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (followingBottomLine == null) {
        break missingId;
      }

      id = R.id.view_following_end_line;
      View followingEndLine = ViewBindings.findChildViewById(rootView, id);
      if (followingEndLine == null) {
        break missingId;
      }

      // Last lookup; the return below is reached only after this one succeeds.
      id = R.id.view_profile_click_area;
      View profileClickArea = ViewBindings.findChildViewById(rootView, id);
      if (profileClickArea == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ScrollView; a correct set of children under
      // another root type still fails here with ClassCastException.
      return new ProfileMainBinding((ScrollView) rootView, animView, fansClickArea, fansDotView,
          followClickArea, groupListView, avatarView, avatarEndArrow, ladyPrivilegeEntry, topBg,
          familyEntry, staticFamilyEntry, statusBarSpace, familyText, fansText, fansNumText,
          followingText, followingNumText, nameText, userIdView, followingBottomLine,
          followingEndLine, profileClickArea);
    }
    // getResourceName turns the numeric id back into a package:type/entry name for the message,
    // such as one ending in id/tv_name when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

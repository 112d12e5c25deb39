/*
 * Binds the item_message_profile layout, exposing twenty-two required child views as final fields,
 * among them project widgets for user level, user id and tags. inflate creates the tree from the
 * layout and passes it to bind. bind looks each id up in a fixed order, stops at the first one
 * that is absent, and throws with that id's resource name. Only a complete set reaches the
 * constructor, so every field of a returned binding is non-null.
 */
package message.binding;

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
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout;
import com.lanlatix.alrivio.message.R;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.profile.view.UserIdView;

public final class ItemMessageProfileBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agencyTitle;

  @NonNull
  public final AppCompatTextView agencyTv;

  @NonNull
  public final AppCompatTextView agentTv;

  @NonNull
  public final ConstraintLayout anchorCl;

  @NonNull
  public final AppCompatTextView anchorTv;

  @NonNull
  public final AppCompatImageView arrowIc;

  @NonNull
  public final NetworkImageView avatarIc;

  @NonNull
  public final AppCompatImageView avatarMask;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final AppCompatImageView endBgIc;

  @NonNull
  public final AppCompatTextView identityTitle;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final NetworkImageView roomWave;

  @NonNull
  public final AppCompatTextView sex;

  @NonNull
  public final AppCompatImageView startBgIc;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final AppCompatTextView tvMerchant;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final UserIdView userIdView;

  @NonNull
  public final ConstraintLayout viewHome;

  @NonNull
  public final AppCompatTextView viewHomeText;

  /**
   * Arguments are positional and ten of them are AppCompatTextView, so a swapped pair would still
   * compile. This parameter list and the call at the end of bind must be kept in the same order
   * when a view is added or removed.
   */
  public ItemMessageProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agencyTitle, @NonNull AppCompatTextView agencyTv,
      @NonNull AppCompatTextView agentTv, @NonNull ConstraintLayout anchorCl,
      @NonNull AppCompatTextView anchorTv, @NonNull AppCompatImageView arrowIc,
      @NonNull NetworkImageView avatarIc, @NonNull AppCompatImageView avatarMask,
      @NonNull View bottomLayout, @NonNull AppCompatImageView endBgIc,
      @NonNull AppCompatTextView identityTitle, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView name, @NonNull NetworkImageView roomWave,
      @NonNull AppCompatTextView sex, @NonNull AppCompatImageView startBgIc,
      @NonNull TagsLayout tagsLayout, @NonNull AppCompatTextView tvMerchant,
      @NonNull AppCompatTextView tvNew, @NonNull UserIdView userIdView,
      @NonNull ConstraintLayout viewHome, @NonNull AppCompatTextView viewHomeText) {
    this.rootView = rootView;
    this.agencyTitle = agencyTitle;
    this.agencyTv = agencyTv;
    this.agentTv = agentTv;
    this.anchorCl = anchorCl;
    this.anchorTv = anchorTv;
    this.arrowIc = arrowIc;
    this.avatarIc = avatarIc;
    this.avatarMask = avatarMask;
    this.bottomLayout = bottomLayout;
    this.endBgIc = endBgIc;
    this.identityTitle = identityTitle;
    this.levelView = levelView;
    this.name = name;
    this.roomWave = roomWave;
    this.sex = sex;
    this.startBgIc = startBgIc;
    this.tagsLayout = tagsLayout;
    this.tvMerchant = tvMerchant;
    this.tvNew = tvNew;
    this.userIdView = userIdView;
    this.viewHome = viewHome;
    this.viewHomeText = viewHomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists for this layout, so callers always give the parent and the
   * attach flag explicitly.
   */
  @NonNull
  public static ItemMessageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // the addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageProfileBinding bind(@NonNull View rootView) {
    // Declared outside the block so the id of the failed lookup survives the break.
    int id;
    // Each of the twenty-two lookups below breaks out here at its first null; the constructor call
    // is reached only if none did.
    missingId: {
      id = R.id.agency_title;
      AppCompatTextView agencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (agencyTitle == null) {
        break missingId;
      }

      id = R.id.agency_tv;
      AppCompatTextView agencyTv = ViewBindings.findChildViewById(rootView, id);
      if (agencyTv == null) {
        break missingId;
      }

      id = R.id.agent_tv;
      AppCompatTextView agentTv = ViewBindings.findChildViewById(rootView, id);
      if (agentTv == null) {
        break missingId;
      }

      id = R.id.anchor_cl;
      ConstraintLayout anchorCl = ViewBindings.findChildViewById(rootView, id);
      if (anchorCl == null) {
        break missingId;
      }

      id = R.id.anchor_tv;
      AppCompatTextView anchorTv = ViewBindings.findChildViewById(rootView, id);
      if (anchorTv == null) {
        break missingId;
      }

      id = R.id.arrow_ic;
      AppCompatImageView arrowIc = ViewBindings.findChildViewById(rootView, id);
      if (arrowIc == null) {
        break missingId;
      }

      id = R.id.avatar_ic;
      NetworkImageView avatarIc = ViewBindings.findChildViewById(rootView, id);
      if (avatarIc == null) {
        break missingId;
      }

      id = R.id.avatar_mask;
      AppCompatImageView avatarMask = ViewBindings.findChildViewById(rootView, id);
      if (avatarMask == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Found as a plain View to match the field type, so any widget class under bottom_layout is
      // accepted.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.end_bg_ic;
      AppCompatImageView endBgIc = ViewBindings.findChildViewById(rootView, id);
      if (endBgIc == null) {
        break missingId;
      }

      id = R.id.identity_title;
      AppCompatTextView identityTitle = ViewBindings.findChildViewById(rootView, id);
      if (identityTitle == null) {
        break missingId;
      }

      id = R.id.level_view;
      // The generic result of findChildViewById is cast to UserLevelView on assignment. If the
      // layout used another class under level_view, a ClassCastException would be raised here
      // instead of the missing-view exception.
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.room_wave;
      NetworkImageView roomWave = ViewBindings.findChildViewById(rootView, id);
      if (roomWave == null) {
        break missingId;
      }

      id = R.id.sex;
      AppCompatTextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.start_bg_ic;
      AppCompatImageView startBgIc = ViewBindings.findChildViewById(rootView, id);
      if (startBgIc == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      // TagsLayout and UserIdView below are found the same way, and the same type check on
      // assignment applies to them.
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_merchant;
      AppCompatTextView tvMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.view_home;
      ConstraintLayout viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.view_home_text;
      AppCompatTextView viewHomeText = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and passes the views in constructor order, with
      // bottomLayout still typed as plain View.
      return new ItemMessageProfileBinding((ConstraintLayout) rootView, agencyTitle, agencyTv,
          agentTv, anchorCl, anchorTv, arrowIc, avatarIc, avatarMask, bottomLayout, endBgIc,
          identityTitle, levelView, name, roomWave, sex, startBgIc, tagsLayout, tvMerchant, tvNew,
          userIdView, viewHome, viewHomeText);
    }
    // If only tv_new is absent, the first eighteen lookups succeed and the nineteenth breaks out
    // with id equal to R.id.tv_new. user_id_view, view_home and view_home_text are never checked,
    // and the message ends with a name of the form package:id/tv_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the avatarView, clMedal, ivOfficial, ivVipMedal and levelView
 * children of one user info layout, so callers reach them without repeated lookups. inflate
 * creates the layout detached, adds it to the parent only when asked, then hands the new view to
 * bind. bind finds each child by id in a fixed order and either builds the holder or throws with
 * the first id it could not find. All fields are final and are set once in the constructor.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.room.R;

public final class ChatUserSimpleInfoBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the view it is given to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout clMedal;

  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final NetworkImageView ivVipMedal;

  @NonNull
  public final UserLevelView levelView;

  public ChatUserSimpleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout clMedal,
      @NonNull AppCompatImageView ivOfficial, @NonNull NetworkImageView ivVipMedal,
      @NonNull UserLevelView levelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clMedal = clMedal;
    this.ivOfficial = ivOfficial;
    this.ivVipMedal = ivVipMedal;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUserSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; attachToParent true then needs a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.layout_chat_user_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUserSimpleInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several children are absent the error names the
      // first one, here avatar.
      id = R.id.avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl_medal;
      ConstraintLayout clMedal = ViewBindings.findChildViewById(rootView, id);
      if (clMedal == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_vip_medal;
      NetworkImageView ivVipMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMedal == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      // Reached only when all five children were found, so no field of the holder is null.
      return new ChatUserSimpleInfoBinding((ConstraintLayout) rootView, avatarView, clMedal,
          ivOfficial, ivVipMedal, levelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

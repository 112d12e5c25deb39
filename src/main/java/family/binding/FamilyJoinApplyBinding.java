/*
 * Gives typed, final references to the views of one item_family_join_apply row, so its children
 * are found once rather than on each use. inflate creates the row detached, adds it to the parent
 * only if asked, and passes the root to bind. bind checks each required child by ID in a fixed
 * order. It throws with the resource name of the first one absent, or else builds the instance.
 * The constructor stores the views without checks.
 */
package family.binding;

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

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.family.R;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.profile.view.UserIdView;

public final class FamilyJoinApplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView agreeBtn;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final ConstraintLayout opButtons;

  @NonNull
  public final AppCompatImageView rejectBtn;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final UserIdView userIdView;

  /**
   * Takes ten views and assigns them unchanged; nothing checks that they come from the same
   * layout.
   */
  public FamilyJoinApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView agreeBtn, @NonNull AvatarView avatarIv,
      @NonNull ConstraintLayout endLayout, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView nameTv, @NonNull ConstraintLayout opButtons,
      @NonNull AppCompatImageView rejectBtn, @NonNull AppCompatTextView statusTv,
      @NonNull UserIdView userIdView) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.avatarIv = avatarIv;
    this.endLayout = endLayout;
    this.levelView = levelView;
    this.nameTv = nameTv;
    this.opButtons = opButtons;
    this.rejectBtn = rejectBtn;
    this.statusTv = statusTv;
    this.userIdView = userIdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyJoinApplyBinding bind(@NonNull View rootView) {
    // Nine required children are checked in order; the first null one ends the search, leaving its
    // ID in id.
    int id;
    missingId: {
      id = R.id.agree_btn;
      // ViewBindings.findChildViewById searches the views beneath rootView, so a match on rootView
      // itself would not count.
      AppCompatImageView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.end_layout;
      ConstraintLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.level_view;
      // The returned view is cast to UserLevelView at this assignment; a level_view of another
      // class raises ClassCastException instead of reaching the null check.
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.op_buttons;
      ConstraintLayout opButtons = ViewBindings.findChildViewById(rootView, id);
      if (opButtons == null) {
        break missingId;
      }

      id = R.id.reject_btn;
      AppCompatImageView rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding only fits layouts with that root
      // class; otherwise the cast throws after all lookups succeed.
      return new FamilyJoinApplyBinding((ConstraintLayout) rootView, agreeBtn, avatarIv, endLayout,
          levelView, nameTv, opButtons, rejectBtn, statusTv, userIdView);
    }
    // Example: if status_tv and user_id_view are both absent, the break happens at status_tv, so
    // only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach, so the returned view is
    // the layout root and not the parent, which bind needs; attaching is done just after.
    View root = inflater.inflate(R.layout.item_family_join_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds one subscriber row layout holding an avatar, a UserLevelView and the text views tvAgeSex
 * and tvName. inflate builds the row and passes its root to bind, which checks the four children
 * in a fixed order and either returns the binding or throws naming the first one absent.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.party.R;

/**
 * Keeps the row's root and its four required children; all are final, so a binding points at one
 * row for its whole life.
 */
public final class PartySubscriberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name differs from its layout id, iv_avatar; bind is where the two are matched.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView tvAgeSex;

  @NonNull
  public final AppCompatTextView tvName;

  public PartySubscriberBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull UserLevelView levelView, @NonNull AppCompatTextView tvAgeSex,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.levelView = levelView;
    this.tvAgeSex = tvAgeSex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartySubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the row takes layout params from parent without being added during
    // inflation.
    View root = inflater.inflate(R.layout.item_party_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartySubscriberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run avatar, level, age/sex, name; when several are missing the exception names the
      // earliest, so a row lacking both level_view and tv_name reports level_view.
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView tvAgeSex = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeSex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root requires the row's top view to be a ConstraintLayout.
      return new PartySubscriberBinding((ConstraintLayout) rootView, avatar, levelView, tvAgeSex,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

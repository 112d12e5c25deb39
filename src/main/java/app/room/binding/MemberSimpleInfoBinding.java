/*
 * Holds the avatar, level badge, name text and sex icon of the item_member_simple_info row, all
 * under a ConstraintLayout root. inflate builds the row from that layout and passes it to bind.
 * bind looks up the four children by id in a fixed order and constructs the holder. If a child is
 * not found, it throws a NullPointerException that names the first missing id.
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
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.room.R;

public final class MemberSimpleInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView sex;

  public MemberSimpleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView name, @NonNull ImageView sex) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.levelView = levelView;
    this.name = name;
    this.sex = sex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToParent leaves the row detached, which suits a container that adds
    // its children itself. Passing true adds the row at once, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_member_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberSimpleInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error message: with both name and sex absent, the exception
      // reports name because it is searched before sex.
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      return new MemberSimpleInfoBinding((ConstraintLayout) rootView, avatar, levelView, name, sex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

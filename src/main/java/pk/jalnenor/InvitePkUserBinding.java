/*
 * Binds the four child views of the layout_invite_single_pk_user layout under a ConstraintLayout
 * root, either by inflating that layout and then binding it or by binding an existing tree.
 * inflate always goes through bind, so both paths share its rule: children are looked up in order,
 * and the first absent one ends the search with a NullPointerException that names its id.
 */
package pk.jalnenor;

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
import com.lanlatix.alrivio.pk.R;

public final class InvitePkUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView onMicIv;

  public InvitePkUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView checkIv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView onMicIv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.checkIv = checkIv;
    this.nameTv = nameTv;
    this.onMicIv = onMicIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitePkUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the inflater build layout
    // params that match the parent's type without adding the view; the optional addView below then
    // attaches it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_invite_single_pk_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePkUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // The avatarView field is looked up under the id avatar_iv; the field name and the id
      // differ, so a search of the layout must use avatar_iv.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.check_iv;
      AppCompatImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.on_mic_iv;
      AppCompatImageView onMicIv = ViewBindings.findChildViewById(rootView, id);
      if (onMicIv == null) {
        break missingId;
      }

      // If the root is some other ViewGroup, this cast throws ClassCastException instead of the
      // missing-id error.
      return new InvitePkUserBinding((ConstraintLayout) rootView, avatarView, checkIv, nameTv,
          onMicIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

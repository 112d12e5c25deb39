/*
 * Inflates and binds a list item built on a ConstraintLayout root with an avatar, a background
 * image, name and rank labels and a crown icon. inflate builds the tree from
 * item_family_season_star and delegates to bind. bind resolves five ids in a fixed order and
 * throws a NullPointerException naming the first one absent. The root is cast only after all five
 * are found, and the holder keeps every child in a public final field.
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

public final class ItemFamilySeasonStarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The typed lookup in bind requires the avatar_iv view to be an AvatarView or a subclass, or the
   * assignment throws a ClassCastException.
   */
  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final AppCompatImageView starCrownIc;

  public ItemFamilySeasonStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarIv, @NonNull AppCompatImageView bgIv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatTextView rankTv,
      @NonNull AppCompatImageView starCrownIc) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.nameTv = nameTv;
    this.rankTv = rankTv;
    this.starCrownIc = starCrownIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySeasonStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the item root itself, and addView then attaches it if
    // requested. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_family_season_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySeasonStarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both name_tv and star_crown_ic reports name_tv.
      id = R.id.star_crown_ic;
      AppCompatImageView starCrownIc = ViewBindings.findChildViewById(rootView, id);
      if (starCrownIc == null) {
        break missingId;
      }

      return new ItemFamilySeasonStarBinding((ConstraintLayout) rootView, avatarIv, bgIv, nameTv,
          rankTv, starCrownIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the layout_car_cutomized_user layout so callers can
 * reach them without repeated id lookups. A caller either calls inflate, which builds the tree
 * from that layout and passes it to bind, or calls bind on a tree it already has. bind looks up
 * six child ids in a fixed order and, once all are found, hands them with the root to the
 * constructor. If any id cannot be found, the lookup stops with a NullPointerException naming that
 * id, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CarCustomizedUserBinding implements ViewBinding {
  /**
   * Root of the bound tree, also returned by getRoot; bind only accepts a root that is itself a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarFrameLayout;

  @NonNull
  public final NetworkImageView avatarFrameIv;

  @NonNull
  public final WenextSvgaView avatarFrameSvga;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final NetworkImageView nameBgIv;

  @NonNull
  public final AppCompatTextView nameTv;

  public CarCustomizedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarFrameLayout, @NonNull NetworkImageView avatarFrameIv,
      @NonNull WenextSvgaView avatarFrameSvga, @NonNull AvatarView avatarIv,
      @NonNull NetworkImageView nameBgIv, @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.avatarFrameLayout = avatarFrameLayout;
    this.avatarFrameIv = avatarFrameIv;
    this.avatarFrameSvga = avatarFrameSvga;
    this.avatarIv = avatarIv;
    this.nameBgIv = nameBgIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarCustomizedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters and the call returns the
    // inflated root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_car_cutomized_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the lookups run against the inflated root, not the
    // parent.
    return bind(root);
  }

  @NonNull
  public static CarCustomizedUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.af_cl;
      ConstraintLayout avatarFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameLayout == null) {
        break missingId;
      }

      id = R.id.avatar_frame_iv;
      NetworkImageView avatarFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameIv == null) {
        break missingId;
      }

      id = R.id.avatar_frame_svga;
      WenextSvgaView avatarFrameSvga = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameSvga == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_bg_iv;
      NetworkImageView nameBgIv = ViewBindings.findChildViewById(rootView, id);
      if (nameBgIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout; a root of any other type
      // makes this throw ClassCastException even when all six children were found.
      return new CarCustomizedUserBinding((ConstraintLayout) rootView, avatarFrameLayout,
          avatarFrameIv, avatarFrameSvga, avatarIv, nameBgIv, nameTv);
    }
    // getResourceName turns the integer id left over from the last assignment into its resource
    // name, so a missing af_cl view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a room list banner layout: a ConstraintLayout root holding a cover image, a hot marker
 * image and a name text. inflate builds the tree and passes the root to bind. bind looks up the
 * three children by id in a fixed order and constructs the binding only when every one is present.
 * Otherwise it throws a NullPointerException that names the first missing id.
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
import com.lanlatix.alrivio.room.R;

public final class ItemRoomListBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivBannerCover;

  @NonNull
  public final ImageView ivBannerHot;

  @NonNull
  public final AppCompatTextView tvBannerName;

  public ItemRoomListBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivBannerCover, @NonNull ImageView ivBannerHot,
      @NonNull AppCompatTextView tvBannerName) {
    this.rootView = rootView;
    this.ivBannerCover = ivBannerCover;
    this.ivBannerHot = ivBannerHot;
    this.tvBannerName = tvBannerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; attaching is a separate addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListBannerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // Cover, then hot marker, then name. If the cover is present but the hot marker is missing,
      // id holds the hot marker id, the name is never looked up, and the exception reports
      // iv_banner_hot.
      id = R.id.iv_banner_cover;
      NetworkImageView ivBannerCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerCover == null) {
        break missingId;
      }

      id = R.id.iv_banner_hot;
      // The lookup result is cast to ImageView at this assignment, so a view of an unrelated class
      // under this id throws ClassCastException instead of reaching the missingId path.
      ImageView ivBannerHot = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerHot == null) {
        break missingId;
      }

      id = R.id.tv_banner_name;
      AppCompatTextView tvBannerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new ItemRoomListBannerBinding((ConstraintLayout) rootView, ivBannerCover, ivBannerHot,
          tvBannerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_profile_cover_preview to a ConstraintLayout root and three child views:
 * a CommonTopBar, an AppCompatTextView and a Banner. Both inflate overloads go through bind, which
 * checks each id and either returns a filled binding or throws with the first missing id's name.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.youth.banner.Banner;
import com.lanlatix.alrivio.profile.R;

public final class ProfileCoverPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvChangeProfileCover;

  @NonNull
  public final Banner vpImages;

  public ProfileCoverPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvChangeProfileCover,
      @NonNull Banner vpImages) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvChangeProfileCover = tvChangeProfileCover;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCoverPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCoverPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the root itself; attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_cover_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCoverPreviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Checks run top_bar, then tv_change_profile_cover, then vp_images; the first null stops the
    // block with id still holding that entry, which becomes the exception message.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_change_profile_cover;
      AppCompatTextView tvChangeProfileCover = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeProfileCover == null) {
        break missingId;
      }

      id = R.id.vp_images;
      Banner vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // lookups have passed.
      return new ProfileCoverPreviewBinding((ConstraintLayout) rootView, topBar, tvChangeProfileCover,
          vpImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

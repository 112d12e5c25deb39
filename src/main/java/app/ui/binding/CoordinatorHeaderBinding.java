/*
 * Holds typed references to the views of a CoordinatorLayout-rooted screen with an animation view,
 * a content container, a header area and a second-floor area. It works only from a hierarchy that
 * is already inflated and passed to bind. bind looks up each child by id in a fixed order and
 * wraps the header_status subtree in its own HeaderStatusBinding. It then hands every result to
 * the constructor, and the first lookup that finds nothing aborts with a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class CoordinatorHeaderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final WeAnimView anim;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Refers to the same CoordinatorLayout object as rootView, because bind casts the one root view
   * for both fields.
   */
  @NonNull
  public final CoordinatorLayout rootCopy;

  @NonNull
  public final WeAnimView headerAnim;

  @NonNull
  public final FrameLayout headerBar;

  @NonNull
  public final NetworkImageView headerImage;

  @NonNull
  public final NetworkImageView headerImageMask;

  /**
   * This is a nested binding rather than a view; its root is the header_status view, and
   * HeaderStatusBinding.bind resolves that subtree's own children.
   */
  @NonNull
  public final HeaderStatusBinding headerStatus;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final NetworkImageView imageView;

  @NonNull
  public final FrameLayout secondFloorView;

  @NonNull
  public final NetworkImageView secondImage;

  public CoordinatorHeaderBinding(@NonNull CoordinatorLayout rootView, @NonNull WeAnimView anim,
      @NonNull FrameLayout contentContainer, @NonNull CoordinatorLayout rootCopy,
      @NonNull WeAnimView headerAnim, @NonNull FrameLayout headerBar,
      @NonNull NetworkImageView headerImage, @NonNull NetworkImageView headerImageMask,
      @NonNull HeaderStatusBinding headerStatus, @NonNull FrameLayout headerView,
      @NonNull NetworkImageView imageView, @NonNull FrameLayout secondFloorView,
      @NonNull NetworkImageView secondImage) {
    this.rootView = rootView;
    this.anim = anim;
    this.contentContainer = contentContainer;
    this.rootCopy = rootCopy;
    this.headerAnim = headerAnim;
    this.headerBar = headerBar;
    this.headerImage = headerImage;
    this.headerImageMask = headerImageMask;
    this.headerStatus = headerStatus;
    this.headerView = headerView;
    this.imageView = imageView;
    this.secondFloorView = secondFloorView;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed, for the error message below.
    int id;
    missingId: {
      id = R.id.anim_view;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id, which is what triggers the break.
      WeAnimView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // This cast runs only after anim_view and content_container are found, so a missing one of
      // those is reported before a root of the wrong type shows up as a ClassCastException.
      CoordinatorLayout rootCopy = (CoordinatorLayout) rootView;

      id = R.id.header_anim;
      WeAnimView headerAnim = ViewBindings.findChildViewById(rootView, id);
      if (headerAnim == null) {
        break missingId;
      }

      id = R.id.header_bar;
      FrameLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_net_img;
      NetworkImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_net_img_mask;
      NetworkImageView headerImageMask = ViewBindings.findChildViewById(rootView, id);
      if (headerImageMask == null) {
        break missingId;
      }

      id = R.id.header_status;
      View headerStatus = ViewBindings.findChildViewById(rootView, id);
      if (headerStatus == null) {
        break missingId;
      }
      // Runs before header_view is looked up, so a failure inside the header_status subtree
      // surfaces before any later missing id is noticed.
      HeaderStatusBinding binding_headerStatus = HeaderStatusBinding.bind(headerStatus);

      id = R.id.header_view;
      FrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.image_view;
      NetworkImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.second_floor_view;
      FrameLayout secondFloorView = ViewBindings.findChildViewById(rootView, id);
      if (secondFloorView == null) {
        break missingId;
      }

      id = R.id.second_net_img;
      NetworkImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new CoordinatorHeaderBinding((CoordinatorLayout) rootView, anim, contentContainer,
          rootCopy, headerAnim, headerBar, headerImage, headerImageMask, binding_headerStatus,
          headerView, imageView, secondFloorView, secondImage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so if header_bar is absent the message names header_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

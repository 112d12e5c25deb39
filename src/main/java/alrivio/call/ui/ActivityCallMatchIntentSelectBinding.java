/*
 * Binds the match intent selection screen layout to typed fields through the same
 * inflate-then-bind path as the other bindings. bind checks 5 required ids in order and wraps the
 * content_layout child in a MatchGenderBinding built from that view. The first missing id ends the
 * search with a NullPointerException naming it.
 */
package alrivio.call.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.call.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ActivityCallMatchIntentSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView background;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Holds a nested MatchGenderBinding, whereas the call match binding stores the same
   * content_layout id as a plain ConstraintLayout. The type depends on the layout being bound.
   */
  @NonNull
  public final MatchGenderBinding contentLayout;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final CommonTopBar topBar;

  public ActivityCallMatchIntentSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView background, @NonNull ConstraintLayout containerLayout,
      @NonNull MatchGenderBinding contentLayout, @NonNull WenextSvgaView svgaView,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.background = background;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.svgaView = svgaView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done below, so the
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_call_match_intent_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallMatchIntentSelectBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.bg;
      NetworkImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Typed as a plain View because it is only passed to MatchGenderBinding.bind and is not
      // stored.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Created before svga_iv and top_bar are checked, so it exists even when a later lookup then
      // throws.
      MatchGenderBinding binding_contentLayout = MatchGenderBinding.bind(contentLayout);

      id = R.id.svga_iv;
      WenextSvgaView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all 5 lookups succeed. rootView is cast to ConstraintLayout here, so any
      // other root type throws ClassCastException.
      return new ActivityCallMatchIntentSelectBinding((ConstraintLayout) rootView, background,
          containerLayout, binding_contentLayout, svgaView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

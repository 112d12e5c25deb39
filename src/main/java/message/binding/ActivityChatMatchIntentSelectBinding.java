/*
 * Gives typed access to the views of the activity_chat_match_intent_select layout. One of these
 * views is an included panel, exposed as its own MatchPanelBinding rather than as a plain view.
 * inflate builds the tree and hands it to bind. bind finds six children by id in order, wraps the
 * panel's root view with MatchPanelBinding.bind, and throws with the first absent id.
 */
package message.binding;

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
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ActivityChatMatchIntentSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * A nested binding, not a view. Its root is the view found under content_layout, and that
   * panel's children are reached through its own fields.
   */
  @NonNull
  public final MatchPanelBinding contentLayout;

  @NonNull
  public final AppCompatTextView matchPeople;

  @NonNull
  public final WenextSvgaView svgaIv;

  @NonNull
  public final CommonTopBar topBar;

  public ActivityChatMatchIntentSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView bg, @NonNull ConstraintLayout containerLayout,
      @NonNull MatchPanelBinding contentLayout, @NonNull AppCompatTextView matchPeople,
      @NonNull WenextSvgaView svgaIv, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.bg = bg;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.matchPeople = matchPeople;
    this.svgaIv = svgaIv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the root no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params; attaching, when requested,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_match_intent_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMatchIntentSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block at the first null, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.bg;
      NetworkImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Looked up as a plain View, because the typed wrapper for this panel comes from
      // MatchPanelBinding.bind in the next step.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Runs as soon as the panel root is found and before the remaining lookups, so it is called
      // even when a later id turns out to be missing and this method then throws.
      MatchPanelBinding binding_contentLayout = MatchPanelBinding.bind(contentLayout);

      id = R.id.match_people;
      AppCompatTextView matchPeople = ViewBindings.findChildViewById(rootView, id);
      if (matchPeople == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      WenextSvgaView svgaIv = ViewBindings.findChildViewById(rootView, id);
      if (svgaIv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityChatMatchIntentSelectBinding((ConstraintLayout) rootView, bg,
          containerLayout, binding_contentLayout, matchPeople, svgaIv, topBar);
    }
    // id still holds the first lookup that returned null. If only match_people is absent, the
    // message ends with the full name of match_people, and svga_iv and top_bar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

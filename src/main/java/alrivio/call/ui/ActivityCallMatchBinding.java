/*
 * Binds the call matching screen layout to typed final fields. The inflate overloads inflate that
 * layout, optionally add it to a parent and pass the root to bind. bind looks up 11 required
 * children by id in a fixed order and constructs the binding only when each one is found. The
 * first missing id ends the search with a NullPointerException naming that resource. No child here
 * is wrapped in a nested binding.
 */
package alrivio.call.ui;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.call.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ActivityCallMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView background;

  @NonNull
  public final AppCompatTextView chatRuleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView matchIcon;

  /**
   * Typed NetworkImageView, so the match_failed_ic view is cast to that type on lookup and fails
   * with ClassCastException if the layout declares a different class.
   */
  @NonNull
  public final NetworkImageView matchFailedIcon;

  @NonNull
  public final AppCompatTextView matchResultText;

  @NonNull
  public final AppCompatTextView matchStatusText;

  /**
   * Bound from the rematch_btn id but typed as a ConstraintLayout, so the layout must declare that
   * id on a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rematchLayout;

  @NonNull
  public final WenextSvgaView svgaView;

  /**
   * Filled from the id text, and kept separate from matchStatusText, which comes from
   * match_status.
   */
  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final CommonTopBar topBar;

  public ActivityCallMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView background, @NonNull AppCompatTextView chatRuleText,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView matchIcon,
      @NonNull NetworkImageView matchFailedIcon, @NonNull AppCompatTextView matchResultText,
      @NonNull AppCompatTextView matchStatusText, @NonNull ConstraintLayout rematchLayout,
      @NonNull WenextSvgaView svgaView, @NonNull AppCompatTextView statusText,
      @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.background = background;
    this.chatRuleText = chatRuleText;
    this.contentLayout = contentLayout;
    this.matchIcon = matchIcon;
    this.matchFailedIcon = matchFailedIcon;
    this.matchResultText = matchResultText;
    this.matchStatusText = matchStatusText;
    this.rematchLayout = rematchLayout;
    this.svgaView = svgaView;
    this.statusText = statusText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Attaching happens through addView
    // below, so bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_call_match, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, because the return casts it, and it must
   * contain all 11 ids checked below.
   */
  @NonNull
  public static ActivityCallMatchBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A failed lookup breaks here and skips the return, leaving id set to the failed lookup for
    // the message below.
    missingId: {
      id = R.id.bg;
      NetworkImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.chat_rule;
      AppCompatTextView chatRuleText = ViewBindings.findChildViewById(rootView, id);
      if (chatRuleText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Order matters only for reporting. If icon and text are both absent, icon is checked first
      // and is the one named in the error.
      id = R.id.icon;
      AppCompatImageView matchIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchIcon == null) {
        break missingId;
      }

      id = R.id.match_failed_ic;
      NetworkImageView matchFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchFailedIcon == null) {
        break missingId;
      }

      id = R.id.match_result;
      AppCompatTextView matchResultText = ViewBindings.findChildViewById(rootView, id);
      if (matchResultText == null) {
        break missingId;
      }

      id = R.id.match_status;
      AppCompatTextView matchStatusText = ViewBindings.findChildViewById(rootView, id);
      if (matchStatusText == null) {
        break missingId;
      }

      id = R.id.rematch_btn;
      ConstraintLayout rematchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rematchLayout == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      WenextSvgaView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no argument passed here is null.
      return new ActivityCallMatchBinding((ConstraintLayout) rootView, background, chatRuleText,
          contentLayout, matchIcon, matchFailedIcon, matchResultText, matchStatusText,
          rematchLayout, svgaView, statusText, topBar);
    }
    // Resolves the numeric id to its resource name so the message names the missing view, for
    // example one ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a layout's ConstraintLayout root and six of its children: four image
 * views and two text views. The caller hands an already inflated view to bind, which looks up each
 * child by resource id and then either returns a binding with every field filled or throws, so no
 * field is ever left null. getRoot returns the same root object that bind received.
 */
package app.lyric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.eldevia.R;

public final class EldeViaToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView exitButton;

  @NonNull
  public final AppCompatImageView onlineIcon;

  @NonNull
  public final AppCompatImageView ruleButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatTextView onlineCount;

  @NonNull
  public final AppCompatTextView roomId;

  /**
   * Stores the views exactly as given with no checks; bind is the usual way in, since it confirms
   * each reference exists before calling here.
   */
  public EldeViaToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView exitButton, @NonNull AppCompatImageView onlineIcon,
      @NonNull AppCompatImageView ruleButton, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatTextView onlineCount, @NonNull AppCompatTextView roomId) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.onlineIcon = onlineIcon;
    this.ruleButton = ruleButton;
    this.shareButton = shareButton;
    this.onlineCount = onlineCount;
    this.roomId = roomId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EldeViaToolbarBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, and id always holds the id
    // of the view just sought, so the error after the block names that view. For example, if
    // exit_btn and iv_online resolve but rule_btn does not, the break leaves id at R.id.rule_btn
    // and share_btn is never looked up.
    missingId: {
      id = R.id.exit_btn;
      AppCompatImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.iv_online;
      AppCompatImageView onlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineIcon == null) {
        break missingId;
      }

      id = R.id.rule_btn;
      AppCompatImageView ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.share_btn;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tv_online;
      AppCompatTextView onlineCount = ViewBindings.findChildViewById(rootView, id);
      if (onlineCount == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      AppCompatTextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException even when every child was found.
      return new EldeViaToolbarBinding((ConstraintLayout) rootView, exitButton, onlineIcon,
          ruleButton, shareButton, onlineCount, roomId);
    }
    // Reached only through a break; turns the numeric id into its full resource name so the
    // message shows which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

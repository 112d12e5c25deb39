/*
 * Gives typed access to a FrameLayout container and a title label inside an already inflated
 * layout. bind requires both ids in order and throws, naming the first missing one. Once both are
 * found, it casts the root to ConstraintLayout.
 */
package app.lyric.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.eldevia.R;

/**
 * Binding of dialog_mic_grab_help (EldeViaRuleDialog) with no inflate. Callers pass an already inflated root, which
 * must be a ConstraintLayout.
 */
public final class WebChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * FrameLayout container found at fl_web_channel. This binding adds no child to it.
   */
  @NonNull
  public final FrameLayout flWebChannel;

  /**
   * The field titleText comes from R.id.tv_title, the same id name the audition binding uses. Each
   * lookup is scoped to its own root, so the two do not clash.
   */
  @NonNull
  public final AppCompatTextView titleText;

  public WebChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWebChannel, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.flWebChannel = flWebChannel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_web_channel;
      FrameLayout flWebChannel = ViewBindings.findChildViewById(rootView, id);
      if (flWebChannel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast is the last step, after both lookups succeed.
      return new WebChannelBinding((ConstraintLayout) rootView, flWebChannel, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

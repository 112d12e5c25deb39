/*
 * Binds a button made of a text, an image background, a circular progress bar and an animated
 * background, all placed directly into a caller-supplied parent. Other bindings here inflate a
 * separate root. Here, inflate attaches the layout's views to the parent and then binds against
 * that parent, so the parent becomes the binding's root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar;
import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class EldeViaButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent reached inflate, or whatever view reached
   * bind, kept without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final GameTextView textView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final WenextSvgaView svgaBackground;

  public EldeViaButtonBinding(@NonNull View rootView, @NonNull GameTextView textView,
      @NonNull AppCompatImageView background, @NonNull CircleProgressBar progressBar,
      @NonNull WenextSvgaView svgaBackground) {
    this.rootView = rootView;
    this.textView = textView;
    this.background = background;
    this.progressBar = progressBar;
    this.svgaBackground = svgaBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EldeViaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message parent,
    // before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is called
    // on parent and not on the returned view.
    inflater.inflate(R.layout.view_mic_grab_button, parent);
    return bind(parent);
  }

  @NonNull
  public static EldeViaButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_text;
      GameTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.v_bg;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.v_progress;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.v_svga_bg;
      WenextSvgaView svgaBackground = ViewBindings.findChildViewById(rootView, id);
      if (svgaBackground == null) {
        break missingId;
      }

      // No cast is done, so any container view that holds these four ids among its descendants
      // binds successfully.
      return new EldeViaButtonBinding(rootView, textView, background, progressBar, svgaBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

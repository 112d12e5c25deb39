/*
 * Holds typed references to the five named views of the red-packet headline layout under its
 * ConstraintLayout root. inflate always inflates unattached so it gets the layout's own root back,
 * optionally adds that root to parent, and hands it to bind. bind looks the views up in a fixed
 * order and returns only when every one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Holds the views of red_packet_headline (the wedding red-packet headline).
 */
public final class RedPacketHeadlineBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found by id like the other views, so it must be a descendant of the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final TextView tvCountdown;

  private RedPacketHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView svgaBg, @NonNull NetworkImageView ivIcon, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout clOpen, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.svgaBg = svgaBg;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.clOpen = clOpen;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root, which bind casts; with
    // a null parent that root gets no layout params from a container.
    View root = inflater.inflate(R.layout.red_packet_headline, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketHeadlineBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the missing view; if the title is
    // absent, for example, the check stops there and the countdown is never looked for.
    int id;
    missingId: {
      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.cl_open;
      ConstraintLayout clOpen = ViewBindings.findChildViewById(rootView, id);
      if (clOpen == null) {
        break missingId;
      }
      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }
      return new RedPacketHeadlineBinding((ConstraintLayout) rootView, svgaBg, ivIcon, tvTitle,
          clOpen, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

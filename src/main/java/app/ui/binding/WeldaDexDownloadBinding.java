/*
 * Holds the download overlay's four views under a FrameLayout root: animation, finish icon,
 * progress bar and progress text. The card binding reaches it by calling bind on the included
 * view, while inflate can also create it alone, unattached unless asked. bind looks the views up
 * in layout order and gives up at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The download overlay of a game tab card (layout welda_dex_download): animation, finish icon,
 * progress bar and text.
 */
public final class WeldaDexDownloadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SVGAImageView svgaDownload;

  @NonNull
  public final ImageView ivDownloadFinish;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  public WeldaDexDownloadBinding(@NonNull FrameLayout root, @NonNull SVGAImageView svgaDownload,
      @NonNull ImageView ivDownloadFinish, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgress) {
    this.root = root;
    this.svgaDownload = svgaDownload;
    this.ivDownloadFinish = ivDownloadFinish;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeldaDexDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the overlay's own FrameLayout, which bind casts; attaching at
    // this point would return parent instead.
    View root = inflater.inflate(R.layout.welda_dex_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeldaDexDownloadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the message names the exact view missing: with no
    // progress_bar, the text view is never searched and the exception names progress_bar.
    int id;
    missingId: {
      id = R.id.svga_download;
      SVGAImageView svgaDownload = ViewBindings.findChildViewById(rootView, id);
      if (svgaDownload == null) {
        break missingId;
      }

      id = R.id.iv_download_finish;
      ImageView ivDownloadFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadFinish == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, since it is cast rather than looked up.
      return new WeldaDexDownloadBinding((FrameLayout) rootView, svgaDownload, ivDownloadFinish,
          progressBar, tvProgress);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

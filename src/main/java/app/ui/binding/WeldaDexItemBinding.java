/*
 * Binds one game card: a background view, a name text and the included download overlay. bind
 * finds the three ids under the FrameLayout root. For the include, it passes the found view to the
 * overlay binding's own bind, so the card exposes the overlay as a nested binding rather than as a
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * One game card of the game tab (layout welda_dex_item): background, name and the download
 * overlay (an include of welda_dex_download).
 */
public final class WeldaDexItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View vBg;

  @NonNull
  public final TextView tvName;

  /**
   * A nested binding whose views all lie under the included view, not directly under this card's
   * root.
   */
  @NonNull
  public final WeldaDexDownloadBinding vDownload;

  public WeldaDexItemBinding(@NonNull FrameLayout root, @NonNull View vBg, @NonNull TextView tvName,
      @NonNull WeldaDexDownloadBinding vDownload) {
    this.root = root;
    this.vBg = vBg;
    this.tvName = tvName;
    this.vDownload = vDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeldaDexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welda_dex_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeldaDexItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_download;
      // The include is found as a plain View because the overlay binding does its own casting.
      View vDownload = ViewBindings.findChildViewById(rootView, id);
      if (vDownload == null) {
        break missingId;
      }
      // An overlay missing one of its own views throws from the nested bind, naming that inner id
      // rather than one of this card's.
      WeldaDexDownloadBinding binding_vDownload = WeldaDexDownloadBinding.bind(vDownload);

      return new WeldaDexItemBinding((FrameLayout) rootView, vBg, tvName, binding_vDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

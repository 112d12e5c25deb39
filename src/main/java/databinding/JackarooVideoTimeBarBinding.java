/*
 * Binds the seek bar of layout_oblanex_video_time_bar, whose views are inflated straight into an
 * existing parent rather than under a root of their own. The binding's root is therefore the
 * parent passed to inflate, and getRoot returns that parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.oblanex.R;

/**
 * References to the layout_oblanex_video_time_bar views, merged into OblanexVideoTimeBar: the seek
 * bar that shows and scrubs the guide video's position.
 */
public final class JackarooVideoTimeBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar seekBar;

  private JackarooVideoTimeBarBinding(@NonNull View rootView, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JackarooVideoTimeBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it. This explicit check
    // makes a null fail here, with the message "parent", rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given non-null parent, so the parent itself is then
    // searched for seek_bar.
    inflater.inflate(R.layout.layout_oblanex_video_time_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static JackarooVideoTimeBarBinding bind(@NonNull View rootView) {
    int id = R.id.seek_bar;
    SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
    if (seekBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new JackarooVideoTimeBarBinding(rootView, seekBar);
  }
}

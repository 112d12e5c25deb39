/*
 * Holds only the inflated root of layout_mic_grab_album: no child view is looked up, so inflate
 * and bind come down to inflating the layout and casting its root.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.eldevia.R;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout_mic_grab_album: the album cover of the song on stage.
 */
public final class AlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  private AlbumBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout params and this method
    // keeps the layout's own root; the add happens next, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mic_grab_album, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static AlbumBinding bind(@NonNull View rootView) {

    if (false) {
      throw new NullPointerException("Missing required view in layout_mic_grab_album");
    }
    return new AlbumBinding((ConstraintLayout) rootView);
  }
}

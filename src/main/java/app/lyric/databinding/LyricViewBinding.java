/*
 * Binds the lyric RecyclerView of a merge layout, whose children are added straight into the given
 * parent, so that parent serves as this binding's root.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.eldevia.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout_mic_grab_lyric_view (merge): the lyric lines list of LyricView.
 */
public final class LyricViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LyricViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LyricViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This two-argument inflate attaches to parent, which a merge layout requires, so parent must
    // be non-null. The return value is not used; bind searches parent instead.
    inflater.inflate(R.layout.layout_mic_grab_lyric_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LyricViewBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view in layout_mic_grab_lyric_view");
    }
    // getRoot therefore returns whatever view was passed in, such as the parent, and not a view
    // the layout created.
    return new LyricViewBinding(rootView, recyclerView);
  }
}

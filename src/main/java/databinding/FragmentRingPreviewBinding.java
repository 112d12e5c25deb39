/*
 * Binds the ring preview layout, whose root frame holds one animation view exposed as effectView.
 * The inflate overloads create the layout and hand its root to bind, which throws if that view is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.opensource.svgaplayer.WenextSvgaView;

/** The ring's animated preview (RingPreviewFragment). */
public final class FragmentRingPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WenextSvgaView effectView;

  private FragmentRingPreviewBinding(@NonNull FrameLayout rootView, @NonNull WenextSvgaView effectView) {
    this.rootView = rootView;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. Attaching happens afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ring_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.effect_view;
      WenextSvgaView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so any other root type raises ClassCastException here.
      return new FragmentRingPreviewBinding((FrameLayout) rootView, effectView);
    }
    // There is only one lookup, so id here is always R.id.effect_view and the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

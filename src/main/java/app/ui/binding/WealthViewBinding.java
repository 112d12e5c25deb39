/*
 * Binds a layout holding one wealth-level view. inflate adds the layout's contents directly into
 * parent and binds parent, so the returned holder's root is the caller's container. bind throws
 * with the resource name when the wealth-level child cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * View binding for {@link com.lanlatix.alrivio.R.layout#layout_wealth_view}.
 */
public final class WealthViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final WenextSvgaView wealthLevelView;

  public WealthViewBinding(@NonNull View rootView, @NonNull WenextSvgaView wealthLevelView) {
    this.rootView = rootView;
    this.wealthLevelView = wealthLevelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WealthViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout is inflated into it and parent becomes
    // the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_wealth_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WealthViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_wealth_level;
      WenextSvgaView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      // There is no cast here: the root is kept as a plain View, so whatever container was passed
      // to inflate is accepted.
      return new WealthViewBinding(rootView, wealthLevelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

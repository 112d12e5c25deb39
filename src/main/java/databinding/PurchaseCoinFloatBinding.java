/*
 * Holds the floating coin purchase layout's root, its open area and its close button. Either
 * inflate overload builds the tree and passes it to bind. bind resolves open_session_area, then
 * close_button, and throws naming the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Typed references to the views of purchase_coin_float (written for this build, in the form of a generated view binding).
 */
public final class PurchaseCoinFloatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout openSessionArea;

  @NonNull
  public final ImageView closeButton;

  /**
   * Public, so a caller can assemble a binding from views it already holds; unlike bind, no lookup
   * or null check runs here.
   */
  public PurchaseCoinFloatBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout openSessionArea,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.openSessionArea = openSessionArea;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCoinFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent, so its layout_ attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCoinFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.purchase_coin_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCoinFloatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the view that was missing.
    // open_session_area is checked first, so if both views are missing only it is reported.
    missingId: {
      id = R.id.open_session_area;
      LinearLayout openSessionArea = ViewBindings.findChildViewById(rootView, id);
      if (openSessionArea == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new PurchaseCoinFloatBinding((FrameLayout) rootView, openSessionArea, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

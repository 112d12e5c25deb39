/*
 * Binds the activity_okey101_guide layout to final fields so callers reach its children directly.
 * inflate creates the view tree and passes its root to bind. bind looks up fcv, then v_safe, then
 * web_view. It throws a NullPointerException with the resource name of the first of these it
 * cannot find, and returns a binding only when all three exist.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView;
import com.lanlatix.alrivio.okey101.R;

/**
 * Binding for activity_okey101_guide: a ConstraintLayout root with the fcv container, the v_safe
 * view and a ZalvoVoWebView.
 */
public final class OkeyGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fcv;

  @NonNull
  public final View vSafe;

  @NonNull
  public final ZalvoVoWebView webView;

  /**
   * Assigns the references as given; only bind checks them for null.
   */
  public OkeyGuideBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fcv,
      @NonNull View vSafe, @NonNull ZalvoVoWebView webView) {
    this.rootView = rootView;
    this.fcv = fcv;
    this.vSafe = vSafe;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OkeyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OkeyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it, so the root still gets that
    // parent's layout params. It is added explicitly afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_okey101_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OkeyGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fcv;
      FrameLayout fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.v_safe;
      View vSafe = ViewBindings.findChildViewById(rootView, id);
      if (vSafe == null) {
        break missingId;
      }

      id = R.id.web_view;
      ZalvoVoWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, as the return type of getRoot
      // promises; any other root type throws ClassCastException.
      return new OkeyGuideBinding((ConstraintLayout) rootView, fcv, vSafe, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated dialog_webview root and its v_webview container. There is no inflate method,
 * so callers inflate the layout and pass its root to bind.
 */
package com.lanlatix.alrivio.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/** Views of dialog_webview, as WebViewDialogFragment binds them. */
public final class DialogWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vWebview;

  private DialogWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vWebview) {
    this.rootView = rootView;
    this.vWebview = vWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewBinding bind(@NonNull View rootView) {
    // The container is found by id under the root, and both are cast to FrameLayout.
    return new DialogWebviewBinding((FrameLayout) rootView, (FrameLayout) rootView.findViewById(R.id.v_webview));
  }
}

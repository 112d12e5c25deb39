/*
 * Holds the views of the fragment_webview layout: a frame layout root with a web view, an error
 * view, an included loading header and a linear progress bar. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, then hands the root to bind. bind looks
 * each child up by id and wraps the loading header in its own binding. The fields are final and
 * set once in the constructor, so a binding always refers to the views that existed when it was
 * bound.
 */
package com.lanlatix.alrivio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.LoadingHeaderBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.webview.WeNextWebView;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/** Views of fragment_webview, as WebViewFragment binds them. */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WeNextWebView webView;

  @NonNull
  public final CommonEmptyErrorView errorView;

  @NonNull
  public final LoadingHeaderBinding gameLoading;

  @NonNull
  public final LinearProgressIndicator progressBar;

  private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull WeNextWebView webView,
      @NonNull CommonEmptyErrorView errorView, @NonNull LoadingHeaderBinding gameLoading,
      @NonNull LinearProgressIndicator progressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.errorView = errorView;
    this.gameLoading = gameLoading;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets a non-null parent supply the root's layout params while leaving the
    // attach to the explicit addView below, so inflate returns the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // The included loading layout goes through LoadingHeaderBinding.bind, so gameLoading gives
    // access to that layout's own views rather than to a single View.
    return new FragmentWebviewBinding((FrameLayout) rootView,
        (WeNextWebView) rootView.findViewById(R.id.web_view),
        (CommonEmptyErrorView) rootView.findViewById(R.id.error_view),
        LoadingHeaderBinding.bind(rootView.findViewById(R.id.game_loading)),
        (LinearProgressIndicator) rootView.findViewById(R.id.progress_bar));
  }
}

/*
 * Holds typed references to a screen built around an AddVideoWebView: a back button, a title, a
 * top container, a paste button, a linear progress indicator and an empty/error view, all under a
 * root ConstraintLayout. bind finds each child by ID and either returns a complete holder or
 * throws. getRoot returns the root view that the holder was bound from.
 */
package app.youtube.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.youtube.R;
import com.lanlatix.alrivio.youtube.view.add.AddVideoWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * All eight fields are final and set once in the constructor, so the references stay fixed for the
 * life of the holder, while the views themselves remain part of the hierarchy under rootView.
 */
public final class AddVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final CommonEmptyErrorView errorView;

  @NonNull
  public final CommonButton pasteLineBtn;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final AddVideoWebView webView;

  public AddVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backBtn,
      @NonNull CommonEmptyErrorView errorView, @NonNull CommonButton pasteLineBtn,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout topCl, @NonNull AddVideoWebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.errorView = errorView;
    this.pasteLineBtn = pasteLineBtn;
    this.progressIndicator = progressIndicator;
    this.title = title;
    this.topCl = topCl;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the seven children in declaration order and stops at the first missing one. A layout
   * lacking both title and web_view reports only title, because its lookup comes first. The
   * labelled block lets every check share the single error path after it.
   */
  @NonNull
  public static AddVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.error_view;
      CommonEmptyErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.paste_line_btn;
      CommonButton pasteLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (pasteLineBtn == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.web_view;
      AddVideoWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must also be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new AddVideoBinding((ConstraintLayout) rootView, backBtn, errorView, pasteLineBtn,
          progressIndicator, title, topCl, webView);
    }
    // Turns the numeric ID into its full resource name of the form package:type/entry, so the
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an existing view tree made of a root ConstraintLayout, a close image, a content container
 * and three text views. There is no inflate here; the caller hands an already built root to bind.
 * bind finds close_iv, content_layout, content_tv, go_btn and title_tv in that order and throws a
 * NullPointerException naming the first absent one; otherwise all six references go to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class NoticeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; since bind casts the passed view, the root has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * goBtn is typed as a text view, so click handling is set on a plain AppCompatTextView rather
   * than a button class.
   */
  @NonNull
  public final AppCompatTextView goBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  public NoticeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView goBtn,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.goBtn = goBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view is used as the root and the search runs below it for all five child ids.
   */
  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.go_btn;
      AppCompatTextView goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even after
      // every child was found.
      return new NoticeDialogBinding((ConstraintLayout) rootView, closeIv, contentLayout,
          contentTv, goBtn, titleTv);
    }
    // With both content_tv and title_tv absent, content_tv is named here because the search stops
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

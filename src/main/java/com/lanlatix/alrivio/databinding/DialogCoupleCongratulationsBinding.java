/*
 * Inflates or wraps dialog_couple_congratulations and keeps its LinearLayout root, crown view and
 * close button as fields. inflate always routes through bind, which checks that both child views
 * exist before building the binding.
 */
package com.lanlatix.alrivio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.effect.view.WeAnimView;

/** The couple congratulation pop-up (CoupleCongratulationsDialog): the crown animation and the close button. */
public final class DialogCoupleCongratulationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeAnimView svgaCrown;

  @NonNull
  public final AppCompatTextView btnClose;

  private DialogCoupleCongratulationsBinding(@NonNull LinearLayout rootView, @NonNull WeAnimView svgaCrown, @NonNull AppCompatTextView btnClose) {
    this.rootView = rootView;
    this.svgaCrown = svgaCrown;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoupleCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is only inflated and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleCongratulationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added afterwards, so the returned
    // binding wraps the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.dialog_couple_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupleCongratulationsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, crown first. The first one that fails leaves its id in id and jumps
    // past the return to the error.
    missingId: {
      id = R.id.svga_crown;
      WeAnimView svgaCrown = ViewBindings.findChildViewById(rootView, id);
      if (svgaCrown == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the root type this binding declares.
      return new DialogCoupleCongratulationsBinding((LinearLayout) rootView, svgaCrown, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

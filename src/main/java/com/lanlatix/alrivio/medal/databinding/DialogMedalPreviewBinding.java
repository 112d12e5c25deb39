/*
 * Gives typed access to the medal preview dialog's views. inflate builds dialog_medal_preview
 * unattached, and bind finds the medal, its name and the close button under that root, in that
 * order. It stops with a NullPointerException naming the first one that is absent.
 */
package com.lanlatix.alrivio.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.medal.R;
import com.lanlatix.alrivio.medal.view.MedalView;

/** Binding of dialog_medal_preview: the medal, its name and the close button. */
public final class DialogMedalPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MedalView vMedalView;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final AppCompatTextView btnClose;

  private DialogMedalPreviewBinding(@NonNull LinearLayout rootView, @NonNull MedalView vMedalView,
      @NonNull AppCompatTextView tvMedalName, @NonNull AppCompatTextView btnClose) {
    this.rootView = rootView;
    this.vMedalView = vMedalView;
    this.tvMedalName = tvMedalName;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists; callers choose the parent and whether to attach, and
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogMedalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root, which bind
    // needs before the cast below.
    View root = inflater.inflate(R.layout.dialog_medal_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the id of the view not found out of the block; only when all three are found
    // does the return run.
    missingId: {
      id = R.id.v_medal_view;
      MedalView vMedalView = ViewBindings.findChildViewById(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }
      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }
      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so the layout root must be one.
      return new DialogMedalPreviewBinding((LinearLayout) rootView, vMedalView, tvMedalName, btnClose);
    }
    // The resource name of the absent id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

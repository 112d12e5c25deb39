/*
 * Binds one gift roll line's inflated layout: inflate builds the view tree and hands it to bind,
 * which looks up the single text view and wraps it with the FrameLayout root, so callers set text
 * on text and add getRoot to their container.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/**
 * One line of the gift roll: the "sender sent receiver gift" text (layout item_send_gift_info_roll).
 */
public final class ItemSendGiftInfoRollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final TextView text;

  private ItemSendGiftInfoRollBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendGiftInfoRollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply only layout params; when attachToParent
    // is true the root is added here afterwards, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_send_gift_info_roll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendGiftInfoRollBinding bind(@NonNull View rootView) {
    int id = R.id.text;
    // findChildViewById searches the root's descendants; a missing id fails at once with its
    // resource name instead of leaving a null field.
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new ItemSendGiftInfoRollBinding((FrameLayout) rootView, text);
  }
}

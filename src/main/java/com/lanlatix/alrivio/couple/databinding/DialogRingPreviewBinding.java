/*
 * Gives RingPreviewDialog typed access to the four child views of dialog_ring_preview under a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind finds each
 * view by id and throws if one is absent, so a binding always has all four.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lanlatix.alrivio.couple.R;

/** The ring viewer (RingPreviewDialog): close, the ring pages, the shown ring's price and the equip / buy button. */
public final class DialogRingPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ViewPager2 vpRing;

  @NonNull
  public final AppCompatTextView tvRingPrice;

  @NonNull
  public final AppCompatTextView btnBottom;

  private DialogRingPreviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull ViewPager2 vpRing, @NonNull AppCompatTextView tvRingPrice, @NonNull AppCompatTextView btnBottom) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vpRing = vpRing;
    this.tvRingPrice = tvRingPrice;
    this.btnBottom = btnBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRingPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so a given parent only supplies layout params until the
    // manual addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ring_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRingPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by a break at the first lookup that returns null, skipping the return.
    // With vp_ring absent, ivClose has been found but the exception names vp_ring.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vp_ring;
      ViewPager2 vpRing = ViewBindings.findChildViewById(rootView, id);
      if (vpRing == null) {
        break missingId;
      }

      id = R.id.tv_ring_price;
      AppCompatTextView tvRingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRingPrice == null) {
        break missingId;
      }

      id = R.id.btn_bottom;
      AppCompatTextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new DialogRingPreviewBinding((LinearLayout) rootView, ivClose, vpRing, tvRingPrice, btnBottom);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

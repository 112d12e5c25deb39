/*
 * Binds select_goods_type, whose FrameLayout root holds a single required child, a
 * QMUIFloatLayout. Both inflate overloads pass the inflated root to bind. bind looks up
 * float_layout and either wraps the two views or throws a NullPointerException naming that id.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.backpack.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

/**
 * Typed references to the views of select_goods_type (written for this build, in the form of a generated view binding).
 */
public final class SelectGoodsTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final QMUIFloatLayout floatLayout;

  public SelectGoodsTypeBinding(@NonNull FrameLayout rootView, @NonNull QMUIFloatLayout floatLayout) {
    this.rootView = rootView;
    this.floatLayout = floatLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGoodsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_goods_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGoodsTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, reaching the throw can only mean float_layout was absent, so the
      // message always names it.
      id = R.id.float_layout;
      QMUIFloatLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root class fails here
      // with ClassCastException even when float_layout was found.
      return new SelectGoodsTypeBinding((FrameLayout) rootView, floatLayout);
    }
    // The int id is turned into its resource entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

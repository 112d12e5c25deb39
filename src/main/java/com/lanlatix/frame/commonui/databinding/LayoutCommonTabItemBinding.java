/*
 * Holds the three views of layout_common_tab_item: the LinearLayout root, the title TextView and
 * the line view. Both inflate methods build the view tree and pass its root to bind, which finds
 * each required child by id. A binding that exists therefore has every view set, and a layout
 * without one of the ids fails at bind time rather than later.
 */
package com.lanlatix.frame.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.commonui.R;

/** Binding of layout_common_tab_item (root LinearLayout). */
public final class LayoutCommonTabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final View vLine;

  public LayoutCommonTabItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tabTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. The root is added afterwards, so bind always
    // gets the layout's own root. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_common_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }
      return new LayoutCommonTabItemBinding((LinearLayout) rootView, tabTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}


/*
 * Holds typed references to the views of fragment_diamond: a LinearLayout root with a count text,
 * an FAQ click area and a RecyclerView. Both inflate overloads end in bind, which finds the three
 * children by id and builds the binding, or throws on the first one missing. The one-argument
 * inflate gives a detached tree with no parent to supply layout params.
 */
package com.lanlatix.alrivio.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.wallet.R;

/**
 * Typed references to the views of fragment_diamond (written for this build, in the form of a generated view binding).
 */
public final class FragmentDiamondBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView diamondCount;

  @NonNull
  public final TextView faqClickArea;

  @NonNull
  public final RecyclerView diamondList;

  /**
   * The constructor is public, so a caller can also assemble a binding from views it already
   * holds, with no id lookup.
   */
  public FragmentDiamondBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diamondCount,
      @NonNull TextView faqClickArea,
      @NonNull RecyclerView diamondList) {
    this.rootView = rootView;
    this.diamondCount = diamondCount;
    this.faqClickArea = faqClickArea;
    this.diamondList = diamondList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout root rather than parent. The root is added to
    // parent afterwards, and only on request.
    View root = inflater.inflate(R.layout.fragment_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiamondBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id under check, so a break leaves it on the missing view. The check order is
    // diamond_count, faq_click_area, then diamond_list.
    missingId: {
      id = R.id.diamond_count;
      TextView diamondCount = ViewBindings.findChildViewById(rootView, id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.faq_click_area;
      TextView faqClickArea = ViewBindings.findChildViewById(rootView, id);
      if (faqClickArea == null) {
        break missingId;
      }

      id = R.id.diamond_list;
      RecyclerView diamondList = ViewBindings.findChildViewById(rootView, id);
      if (diamondList == null) {
        break missingId;
      }

      // The cast assumes the root of fragment_diamond is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentDiamondBinding((LinearLayout) rootView, diamondCount, faqClickArea, diamondList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

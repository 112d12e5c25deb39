/*
 * Binds a layout with a FrameLayout root and one RecyclerView. bind finds the list by id and
 * throws with the id's resource name if the list is absent. inflate creates the layout first and
 * then goes through bind, so both paths check the same view. The constructor is public, so an
 * existing root and list can be wrapped without a lookup.
 */
package com.lanlatix.alrivio.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.gift.R;

/**
 * Typed references to the views of fragment_gift_recent (written for this build, in the form of a generated view binding).
 */
public final class FragmentGiftRecentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView giftList;

  public FragmentGiftRecentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView giftList) {
    this.rootView = rootView;
    this.giftList = giftList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. attachToParent adds the view afterwards and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftRecentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the lookup fails, id is left as gift_list and control jumps past the return to the
      // throw.
      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new FragmentGiftRecentBinding((FrameLayout) rootView, giftList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

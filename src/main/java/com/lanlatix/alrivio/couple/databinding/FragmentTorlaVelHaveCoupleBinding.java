/*
 * Gives the love house page of a couple typed access to four child views of
 * R.layout.fragment_love_house_have_couple under a ConstraintLayout root. The inflate overloads
 * create the tree and call bind. bind finds btn_send_gift, recycler_view, refresh_layout and
 * tv_send_gift_tip in that order and hands them to the private constructor, so a binding is never
 * made with a view missing.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The love house page of a couple (TorlaVelHasCoupleFragment): rings and recent gifts under pull to refresh, the send gift button and its tip. */
public final class FragmentTorlaVelHaveCoupleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSendGift;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvSendGiftTip;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private FragmentTorlaVelHaveCoupleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnSendGift, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvSendGiftTip) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvSendGiftTip = tvSendGiftTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTorlaVelHaveCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTorlaVelHaveCoupleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent serves only for layout params. The addView
    // below runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_love_house_have_couple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTorlaVelHaveCoupleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here to the throw, skipping the return. id then holds the first
    // missing id in lookup order: tv_send_gift_tip when only the tip is absent.
    missingId: {
      id = R.id.btn_send_gift;
      AppCompatTextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_send_gift_tip;
      AppCompatTextView tvSendGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftTip == null) {
        break missingId;
      }

      // A top view of any type other than ConstraintLayout makes this cast throw.
      return new FragmentTorlaVelHaveCoupleBinding((ConstraintLayout) rootView, btnSendGift, recyclerView, refreshLayout, tvSendGiftTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

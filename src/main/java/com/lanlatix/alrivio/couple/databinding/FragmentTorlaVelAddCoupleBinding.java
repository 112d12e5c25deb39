/*
 * Gives the no-couple love house page typed access to three child views inside
 * R.layout.fragment_love_house_add_couple, whose root is a ConstraintLayout. inflate builds the
 * tree and passes it to bind. bind finds add_couple, recycler_view and refresh_layout in that
 * order and stores them through the private constructor; if any view is missing, bind throws
 * instead of returning.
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

/** The love house page without a couple (TorlaVelNoCoupleFragment): the add couple button and the friends to invite under pull to refresh. */
public final class FragmentTorlaVelAddCoupleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addCouple;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentTorlaVelAddCoupleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView addCouple, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.addCouple = addCouple;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTorlaVelAddCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTorlaVelAddCoupleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; when attachToParent is true, the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_love_house_add_couple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTorlaVelAddCoupleBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw, with id naming that view. With both the list and
    // the refresh layout absent, the message names recycler_view, because it is looked up first.
    missingId: {
      id = R.id.add_couple;
      AppCompatTextView addCouple = ViewBindings.findChildViewById(rootView, id);
      if (addCouple == null) {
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

      // rootView must be a ConstraintLayout, or the cast throws.
      return new FragmentTorlaVelAddCoupleBinding((ConstraintLayout) rootView, addCouple, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

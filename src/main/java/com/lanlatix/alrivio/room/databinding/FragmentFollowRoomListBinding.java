/*
 * Gives typed access to the followed-room list layout, whose root is a SmartRefreshLayout holding
 * a RecyclerView. inflate builds the tree and passes its root to bind. bind checks for the list,
 * casts the root and builds the binding. The root is exposed both through getRoot and as
 * refreshLayout.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of fragment_follow_room_list (FollowRoomListFragment): the pull-to-refresh layout and the
 * grid of followed rooms inside it.
 */
public final class FragmentFollowRoomListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Points to the same object as rootView (set in the constructor), because the refresh layout is
   * the layout's root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFollowRoomListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it; the inflater
   * itself never attaches, so bind gets the layout's own root.
   */
  @NonNull
  public static FragmentFollowRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowRoomListBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and all its descendants, so the list may sit at any depth.
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      // The message names the layout only, because the list is the one view checked here.
      throw new NullPointerException("Missing required view in fragment_follow_room_list");
    }
    // Throws ClassCastException if the root is not a SmartRefreshLayout.
    return new FragmentFollowRoomListBinding((SmartRefreshLayout) rootView, recyclerView);
  }
}

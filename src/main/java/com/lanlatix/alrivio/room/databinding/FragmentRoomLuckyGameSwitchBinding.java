/*
 * Gives typed access to the lucky game switch layout, a FrameLayout holding one RecyclerView.
 * inflate builds the tree and passes its root to bind. bind checks for the list, casts the root
 * and builds the binding.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.room.R;

/**
 * View binding of fragment_room_lucky_game_switch (RoomLuckyGameSwitchFragment): the grid of lucky
 * games a room can switch to.
 */
public final class FragmentRoomLuckyGameSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view this binding exposes; anything else in the layout is reachable only
   * through getRoot.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRoomLuckyGameSwitchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static FragmentRoomLuckyGameSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root, not parent.
    View root = inflater.inflate(R.layout.fragment_room_lucky_game_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomLuckyGameSwitchBinding bind(@NonNull View rootView) {
    // findViewById searches the whole tree, rootView included.
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view in fragment_room_lucky_game_switch");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentRoomLuckyGameSwitchBinding((FrameLayout) rootView, recyclerView);
  }
}

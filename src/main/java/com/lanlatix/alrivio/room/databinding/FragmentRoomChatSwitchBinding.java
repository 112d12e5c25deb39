/*
 * Gives typed access to the chat switch panel, a ConstraintLayout holding a close button and a
 * RecyclerView of options. inflate builds the tree and hands its root to bind. bind finds both
 * views and builds the binding, or throws a NullPointerException that names the layout.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.room.R;

/**
 * View binding of fragment_room_chat_switch (RoomChatSwitchFragment): the close button and the list
 * of public-chat switch options.
 */
public final class FragmentRoomChatSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the close control is an image rather than a button widget.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRoomChatSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it; inflating with
   * attachToRoot false keeps the returned view the layout root.
   */
  @NonNull
  public static FragmentRoomChatSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_chat_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomChatSwitchBinding bind(@NonNull View rootView) {
    // Both lookups run before any check; findViewById searches the whole tree, including rootView
    // itself.
    ImageView btnClose = rootView.findViewById(R.id.btn_close);
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    // One check covers both views, so the message names only the layout; to tell which view is
    // absent, check each id separately.
    if (btnClose == null || recyclerView == null) {
      throw new NullPointerException("Missing required view in fragment_room_chat_switch");
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentRoomChatSwitchBinding((ConstraintLayout) rootView, btnClose, recyclerView);
  }
}

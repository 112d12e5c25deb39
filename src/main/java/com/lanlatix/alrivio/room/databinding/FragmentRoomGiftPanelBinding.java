/*
 * Gives typed access to the room gift panel. inflate builds the tree and passes its root to bind.
 * bind finds a plain space view, two included layouts and an AnimView in a fixed order. Each
 * included layout is wrapped in its own binding as soon as its view is found. A missing id stops
 * the search and is named in a NullPointerException. The header and selector fields are nested
 * bindings, so their inner views are reached through them, not directly from this class.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.room.binding.RoomSendTargetBinding;
import com.lanlatix.alrivio.room.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * The room gift panel: a tap area above, the header, the send-to selector and the send panel (send_gift_panel_fcv); the coin packet effect plays over it (layout fragment_room_gift_panel).
 */
public final class FragmentRoomGiftPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  /**
   * A plain View, so only View methods such as click listeners or visibility apply without a cast.
   */
  @NonNull
  public final View spaceView;
  /**
   * Nested binding of the included header layout, created in bind from the view found under
   * header_panel.
   */
  @NonNull
  public final LayoutGiftPanelHeaderBinding headerPanel;
  /**
   * Binding from another package (app.room.binding) wrapped around the view with id
   * mic_on_members_selector.
   */
  @NonNull
  public final RoomSendTargetBinding micOnMembersSelector;
  /**
   * AnimView comes from the com.tencent.qgame animplayer library; the binding only holds it and
   * starts nothing.
   */
  @NonNull
  public final AnimView packetEffectView;

  private FragmentRoomGiftPanelBinding(@NonNull FrameLayout rootView, @NonNull View spaceView, @NonNull LayoutGiftPanelHeaderBinding headerPanel, @NonNull RoomSendTargetBinding micOnMembersSelector, @NonNull AnimView packetEffectView) {
    this.rootView = rootView;
    this.spaceView = spaceView;
    this.headerPanel = headerPanel;
    this.micOnMembersSelector = micOnMembersSelector;
    this.packetEffectView = packetEffectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id and ClassCastException if the root is
   * not a FrameLayout.
   */
  @NonNull
  public static FragmentRoomGiftPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }
      // Included layouts are first found as plain Views under the include's id; only then is each
      // one wrapped in its own binding.
      id = R.id.header_panel;
      View headerPanelView = ViewBindings.findChildViewById(rootView, id);
      if (headerPanelView == null) {
        break missingId;
      }
      // Runs before the next lookup, so the header's binding is created even if a later id turns
      // out to be missing and bind then throws.
      LayoutGiftPanelHeaderBinding headerPanel = LayoutGiftPanelHeaderBinding.bind(headerPanelView);
      id = R.id.mic_on_members_selector;
      View micOnMembersSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (micOnMembersSelectorView == null) {
        break missingId;
      }
      // Like the header, this wraps the included view in its own binding before the effect view is
      // checked.
      RoomSendTargetBinding micOnMembersSelector = RoomSendTargetBinding.bind(micOnMembersSelectorView);
      id = R.id.packet_effect_view;
      AnimView packetEffectView = ViewBindings.findChildViewById(rootView, id);
      if (packetEffectView == null) {
        break missingId;
      }
      // Reached only after all four lookups succeeded; the nested bindings are passed in, not
      // their root views.
      return new FragmentRoomGiftPanelBinding((FrameLayout) rootView, spaceView, headerPanel, micOnMembersSelector, packetEffectView);
    }
    // Only reached through a break; id still holds the id that failed, for example
    // packet_effect_view if only the effect view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

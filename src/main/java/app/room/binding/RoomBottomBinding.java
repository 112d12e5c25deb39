/*
 * Binds the views of a layout whose root is a FrameLayout: a ConstraintLayout, two plain views, an
 * animation view, a fragment container and two nested bindings built from child views. bind finds
 * each child by id in a fixed order, stops at the first one missing and reports it by resource
 * name in a NullPointerException. Two children are wrapped in their own binding classes, so a
 * successful bind also builds those nested bindings over their subtrees.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.tencent.qgame.animplayer.AnimView;

public final class RoomBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final View hDivideLine;

  /**
   * Built by AutoRollGiftIntroBinding.bind on the header_panel view, so its own fields point into
   * that subtree rather than into this root.
   */
  @NonNull
  public final AutoRollGiftIntroBinding headerPanel;

  @NonNull
  public final RoomSendTargetBinding micOnMembersSelector;

  @NonNull
  public final AnimView packetEffectView;

  @NonNull
  public final FragmentContainerView sendGiftPanelFcv;

  @NonNull
  public final View spaceView;

  public RoomBottomBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout bottomPanel,
      @NonNull View hDivideLine, @NonNull AutoRollGiftIntroBinding headerPanel,
      @NonNull RoomSendTargetBinding micOnMembersSelector, @NonNull AnimView packetEffectView,
      @NonNull FragmentContainerView sendGiftPanelFcv, @NonNull View spaceView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.hDivideLine = hDivideLine;
    this.headerPanel = headerPanel;
    this.micOnMembersSelector = micOnMembersSelector;
    this.packetEffectView = packetEffectView;
    this.sendGiftPanelFcv = sendGiftPanelFcv;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.h_divide_line;
      View hDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (hDivideLine == null) {
        break missingId;
      }

      id = R.id.header_panel;
      // The child is fetched as a plain View because only its nested binding is stored. The nested
      // bind is called right after, so its lookups run inside this view before
      // mic_on_members_selector is searched.
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      AutoRollGiftIntroBinding binding_headerPanel = AutoRollGiftIntroBinding.bind(headerPanel);

      id = R.id.mic_on_members_selector;
      View micOnMembersSelector = ViewBindings.findChildViewById(rootView, id);
      if (micOnMembersSelector == null) {
        break missingId;
      }
      // Follows the same pattern as the header panel: the view just found becomes the root passed
      // to RoomSendTargetBinding.bind.
      RoomSendTargetBinding binding_micOnMembersSelector = RoomSendTargetBinding.bind(micOnMembersSelector);

      id = R.id.packet_effect_view;
      AnimView packetEffectView = ViewBindings.findChildViewById(rootView, id);
      if (packetEffectView == null) {
        break missingId;
      }

      id = R.id.send_gift_panel_fcv;
      FragmentContainerView sendGiftPanelFcv = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftPanelFcv == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; otherwise
      // ClassCastException is thrown after all seven lookups have succeeded.
      return new RoomBottomBinding((FrameLayout) rootView, bottomPanel, hDivideLine,
          binding_headerPanel, binding_micOnMembersSelector, packetEffectView, sendGiftPanelFcv,
          spaceView);
    }
    // id still holds the missing id, because each break comes right after its own assignment to
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

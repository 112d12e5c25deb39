/*
 * Collects the views of the main room screen: top bar areas, bottom bar areas, four fragment
 * containers, a FrameLayout, and exit and share buttons. bind takes an already inflated root and
 * looks up twelve children by ID in a fixed order. For the included anchor-center entry, it wraps
 * the found view in its own AnchorCenterBinding. Any missing ID stops the lookups and throws, so
 * an instance built by bind has every field set.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.SpreadLinearLayout;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.share.RoomShareImageView;

public final class RoomMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view; the included layout's children are reached through
   * this object.
   */
  @NonNull
  public final AnchorCenterBinding anchorCenterEntry;

  @NonNull
  public final AppCompatImageView exitBtn;

  @NonNull
  public final FragmentContainerView idRoomBottomBar;

  @NonNull
  public final LinearLayoutCompat idRoomBottomRightLayout;

  @NonNull
  public final FragmentContainerView idRoomChatMessage;

  @NonNull
  public final FragmentContainerView idRoomJaldeVik;

  @NonNull
  public final FrameLayout idCydeLia;

  @NonNull
  public final LinearLayoutCompat idRoomTopBar;

  @NonNull
  public final FragmentContainerView idRoomTopBarInfo;

  @NonNull
  public final SpreadLinearLayout idRoomTopLeftLayout;

  @NonNull
  public final LinearLayoutCompat idRoomTopRightLayout;

  @NonNull
  public final RoomShareImageView shareBtn;

  public RoomMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorCenterBinding anchorCenterEntry, @NonNull AppCompatImageView exitBtn,
      @NonNull FragmentContainerView idRoomBottomBar,
      @NonNull LinearLayoutCompat idRoomBottomRightLayout,
      @NonNull FragmentContainerView idRoomChatMessage,
      @NonNull FragmentContainerView idRoomJaldeVik, @NonNull FrameLayout idCydeLia,
      @NonNull LinearLayoutCompat idRoomTopBar,
      @NonNull FragmentContainerView idRoomTopBarInfo,
      @NonNull SpreadLinearLayout idRoomTopLeftLayout,
      @NonNull LinearLayoutCompat idRoomTopRightLayout,
      @NonNull RoomShareImageView shareBtn) {
    this.rootView = rootView;
    this.anchorCenterEntry = anchorCenterEntry;
    this.exitBtn = exitBtn;
    this.idRoomBottomBar = idRoomBottomBar;
    this.idRoomBottomRightLayout = idRoomBottomRightLayout;
    this.idRoomChatMessage = idRoomChatMessage;
    this.idRoomJaldeVik = idRoomJaldeVik;
    this.idCydeLia = idCydeLia;
    this.idRoomTopBar = idRoomTopBar;
    this.idRoomTopBarInfo = idRoomTopBarInfo;
    this.idRoomTopLeftLayout = idRoomTopLeftLayout;
    this.idRoomTopRightLayout = idRoomTopRightLayout;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. When a lookup returns null and breaks out, the code
    // after this block then knows which ID to report.
    missingId: {
      id = R.id.anchor_center_entry;
      // Kept as a plain View and handed to AnchorCenterBinding.bind, which produces the value
      // stored in anchorCenterEntry.
      View anchorCenterEntry = ViewBindings.findChildViewById(rootView, id);
      if (anchorCenterEntry == null) {
        break missingId;
      }
      // Runs before exit_btn is searched, so any exception it raises comes before the remaining
      // eleven lookups.
      AnchorCenterBinding binding_anchorCenterEntry = AnchorCenterBinding.bind(anchorCenterEntry);

      id = R.id.exit_btn;
      AppCompatImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.id_room_bottom_bar;
      FragmentContainerView idRoomBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (idRoomBottomBar == null) {
        break missingId;
      }

      id = R.id.id_room_bottom_right_layout;
      LinearLayoutCompat idRoomBottomRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (idRoomBottomRightLayout == null) {
        break missingId;
      }

      id = R.id.id_room_chat_message;
      FragmentContainerView idRoomChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (idRoomChatMessage == null) {
        break missingId;
      }

      // Searched under id_room_mic_seat and stored in idRoomJaldeVik; renaming that layout ID
      // means changing this line.
      id = R.id.id_room_mic_seat;
      FragmentContainerView idRoomJaldeVik = ViewBindings.findChildViewById(rootView, id);
      if (idRoomJaldeVik == null) {
        break missingId;
      }

      // Searched under id_room_theme and stored in idCydeLia.
      id = R.id.id_room_theme;
      FrameLayout idCydeLia = ViewBindings.findChildViewById(rootView, id);
      if (idCydeLia == null) {
        break missingId;
      }

      id = R.id.id_room_top_bar;
      LinearLayoutCompat idRoomTopBar = ViewBindings.findChildViewById(rootView, id);
      if (idRoomTopBar == null) {
        break missingId;
      }

      id = R.id.id_room_top_bar_info;
      FragmentContainerView idRoomTopBarInfo = ViewBindings.findChildViewById(rootView, id);
      if (idRoomTopBarInfo == null) {
        break missingId;
      }

      id = R.id.id_room_top_left_layout;
      SpreadLinearLayout idRoomTopLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idRoomTopLeftLayout == null) {
        break missingId;
      }

      id = R.id.id_room_top_right_layout;
      LinearLayoutCompat idRoomTopRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (idRoomTopRightLayout == null) {
        break missingId;
      }

      id = R.id.share_btn;
      RoomShareImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      // Arguments must follow the constructor's parameter order: several neighbours share a type,
      // such as the FragmentContainerView and LinearLayoutCompat views, and would still compile if
      // swapped.
      return new RoomMainBinding((ConstraintLayout) rootView, binding_anchorCenterEntry, exitBtn,
          idRoomBottomBar, idRoomBottomRightLayout, idRoomChatMessage, idRoomJaldeVik, idCydeLia,
          idRoomTopBar, idRoomTopBarInfo, idRoomTopLeftLayout, idRoomTopRightLayout, shareBtn);
    }
    // For example, if exit_btn is absent, the message names exit_btn even if later views are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

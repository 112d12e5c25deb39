/*
 * Gives typed access to the Ludo room page's views. inflate builds the tree and passes its root to
 * bind. bind looks up seven views by id one after another. Each lookup has its own throw, so the
 * first missing id in this order is the one reported. The binding is created only after all seven
 * are found, so every field is non-null.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.room.R;

/** The Ludo room page (LudoRoomFragment, layout fragment_ludo_room): background, game surface and board area, the head with the online count, and the frame of the mode/matching pages; its seat, chat and bottom bar fragments are found by their tags. */
public final class FragmentLudoRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * Typed only as View, so callers get no subclass methods from it without a cast.
   */
  @NonNull
  public final View boardView;

  @NonNull
  public final FrameLayout gameMatchingFl;

  @NonNull
  public final ConstraintLayout onlineMemberCl;

  @NonNull
  public final TextView onlineMemberTv;

  @NonNull
  public final ConstraintLayout safeAreaCl;

  /**
   * A SurfaceView draws on its own surface, separate from the normal view drawing, which is why it
   * is kept as its own field instead of being treated as a plain View.
   */
  @NonNull
  public final SurfaceView surfaceView;

  private FragmentLudoRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv, @NonNull View boardView, @NonNull FrameLayout gameMatchingFl, @NonNull ConstraintLayout onlineMemberCl, @NonNull TextView onlineMemberTv, @NonNull ConstraintLayout safeAreaCl, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.boardView = boardView;
    this.gameMatchingFl = gameMatchingFl;
    this.onlineMemberCl = onlineMemberCl;
    this.onlineMemberTv = onlineMemberTv;
    this.safeAreaCl = safeAreaCl;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent only to get its layout params; a true attachToParent then calls
   * addView on parent, so it needs a non-null parent.
   */
  @NonNull
  public static FragmentLudoRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root; with true the
    // inflater would return parent.
    View root = inflater.inflate(R.layout.fragment_ludo_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id and ClassCastException if the root is
   * not a ConstraintLayout.
   */
  @NonNull
  public static FragmentLudoRoomBinding bind(@NonNull View rootView) {
    // findViewById also matches rootView itself, so a root carrying this id would be returned
    // here; a mismatched view type would fail at this assignment with ClassCastException.
    ImageView bgIv = rootView.findViewById(R.id.bg_iv);
    if (bgIv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bg_iv));
    }
    // Example of the order: with bg_iv present and both board_view and surface_view missing, this
    // check throws and names board_view; surface_view is never reached.
    View boardView = rootView.findViewById(R.id.board_view);
    if (boardView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.board_view));
    }
    FrameLayout gameMatchingFl = rootView.findViewById(R.id.game_matching_fl);
    if (gameMatchingFl == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.game_matching_fl));
    }
    ConstraintLayout onlineMemberCl = rootView.findViewById(R.id.online_member_cl);
    if (onlineMemberCl == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.online_member_cl));
    }
    TextView onlineMemberTv = rootView.findViewById(R.id.online_member_tv);
    if (onlineMemberTv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.online_member_tv));
    }
    ConstraintLayout safeAreaCl = rootView.findViewById(R.id.safe_area_cl);
    if (safeAreaCl == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.safe_area_cl));
    }
    SurfaceView surfaceView = rootView.findViewById(R.id.surface_view);
    if (surfaceView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.surface_view));
    }
    // Reached only after all seven checks passed; arguments follow the constructor's order.
    return new FragmentLudoRoomBinding((ConstraintLayout) rootView, bgIv, boardView, gameMatchingFl, onlineMemberCl, onlineMemberTv, safeAreaCl, surfaceView);
  }
}

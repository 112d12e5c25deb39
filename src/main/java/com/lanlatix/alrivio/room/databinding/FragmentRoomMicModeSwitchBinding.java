/*
 * Gives typed access to the mic mode switch layout: three entry containers, plus an icon and a
 * label for the video entry. inflate builds the tree and passes its root to bind. bind runs all
 * five lookups first, then checks them together. It throws one NullPointerException naming the
 * layout if any is missing.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.room.R;

/**
 * View binding of fragment_room_mic_mode_switch (RoomMicModeSwitchFragment): the chat, video and
 * ludo room entries, with the video entry's icon and label.
 */
public final class FragmentRoomMicModeSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named chatRoomLayout, while the other two entries use the Cl suffix; both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout chatRoomLayout;

  @NonNull
  public final ConstraintLayout videoRoomCl;

  /**
   * Separate fields for the video icon and label let callers change them without walking into
   * videoRoomCl.
   */
  @NonNull
  public final ImageView videoIv;

  @NonNull
  public final TextView videoTv;

  @NonNull
  public final ConstraintLayout ludoRoomCl;

  /**
   * Private: only bind calls this, after all five views were found.
   */
  private FragmentRoomMicModeSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatRoomLayout, @NonNull ConstraintLayout videoRoomCl,
      @NonNull ImageView videoIv, @NonNull TextView videoTv, @NonNull ConstraintLayout ludoRoomCl) {
    this.rootView = rootView;
    this.chatRoomLayout = chatRoomLayout;
    this.videoRoomCl = videoRoomCl;
    this.videoIv = videoIv;
    this.videoTv = videoTv;
    this.ludoRoomCl = ludoRoomCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it; the inflater
   * itself never attaches.
   */
  @NonNull
  public static FragmentRoomMicModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is this layout's ConstraintLayout root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_room_mic_mode_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMicModeSwitchBinding bind(@NonNull View rootView) {
    // All lookups run before the check, each searching the whole tree including rootView.
    ConstraintLayout chatRoomLayout = rootView.findViewById(R.id.chat_room_layout);
    ConstraintLayout videoRoomCl = rootView.findViewById(R.id.video_room_cl);
    ImageView videoIv = rootView.findViewById(R.id.video_iv);
    TextView videoTv = rootView.findViewById(R.id.video_tv);
    ConstraintLayout ludoRoomCl = rootView.findViewById(R.id.ludo_room_cl);
    // A single combined check, so the message cannot say which of the five ids is missing.
    if (chatRoomLayout == null || videoRoomCl == null || videoIv == null || videoTv == null || ludoRoomCl == null) {
      throw new NullPointerException("Missing required view in fragment_room_mic_mode_switch");
    }
    // Throws ClassCastException if rootView is not a ConstraintLayout.
    return new FragmentRoomMicModeSwitchBinding((ConstraintLayout) rootView, chatRoomLayout, videoRoomCl,
        videoIv, videoTv, ludoRoomCl);
  }
}

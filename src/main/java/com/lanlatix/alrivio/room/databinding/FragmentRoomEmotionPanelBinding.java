/*
 * Gives typed access to the room emotion panel, a ViewPager2 of emotion pages and its page
 * indicator. inflate builds the tree and passes its root to bind. bind looks up the pager first
 * and then the indicator. The binding is built only if both exist; otherwise the first missing id
 * is named in a NullPointerException.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.emotion.EmotionPageIndicator;

/**
 * The room emotion panel: the emotion pages (vp_emotion) over their page dots (emotion_indicator)
 * (layout fragment_room_emotion_panel).
 */
public final class FragmentRoomEmotionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * ViewPager2 pages are supplied by an adapter, so this binding holds only the pager, not the
   * pages themselves.
   */
  @NonNull
  public final ViewPager2 vpEmotion;
  /**
   * Typed as EmotionPageIndicator, the module's own view class, so a layout swap to another class
   * fails at the lookup assignment.
   */
  @NonNull
  public final EmotionPageIndicator emotionIndicator;

  private FragmentRoomEmotionPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vpEmotion, @NonNull EmotionPageIndicator emotionIndicator) {
    this.rootView = rootView;
    this.vpEmotion = vpEmotion;
    this.emotionIndicator = emotionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static FragmentRoomEmotionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the ConstraintLayout root that bind expects,
    // not parent.
    View root = inflater.inflate(R.layout.fragment_room_emotion_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomEmotionPanelBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the id that failed.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names vp_emotion.
      id = R.id.vp_emotion;
      ViewPager2 vpEmotion = ViewBindings.findChildViewById(rootView, id);
      if (vpEmotion == null) {
        break missingId;
      }
      // Reached only after the pager was found.
      id = R.id.emotion_indicator;
      EmotionPageIndicator emotionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emotionIndicator == null) {
        break missingId;
      }
      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentRoomEmotionPanelBinding((ConstraintLayout) rootView, vpEmotion, emotionIndicator);
    }
    // Only reached through a break; getResourceName gives the readable name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

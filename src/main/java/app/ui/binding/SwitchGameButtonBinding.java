/*
 * Binds the layout_switch_game_button layout by inflating it directly into a caller's parent and
 * treating that parent as the root. inflate requires a non-null parent, attaches the layout's
 * views to it, then passes the parent to bind. bind finds the thumb, track and the two switch
 * texts in that order and throws a NullPointerException naming the first missing id. Unlike a bind
 * that casts its root, this one keeps the root as a plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;

public final class SwitchGameButtonBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; through inflate this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final AppCompatImageView ivTrack;

  @NonNull
  public final ChatRoomGameTextView tvSwitchOff;

  @NonNull
  public final ChatRoomGameTextView tvSwitchOn;

  public SwitchGameButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView ivThumb,
      @NonNull AppCompatImageView ivTrack, @NonNull ChatRoomGameTextView tvSwitchOff,
      @NonNull ChatRoomGameTextView tvSwitchOn) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivTrack = ivTrack;
    this.tvSwitchOff = tvSwitchOff;
    this.tvSwitchOn = tvSwitchOn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchGameButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException with the message "parent" before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a parent and no attach flag the inflater attaches the inflated views to the parent, so
    // they become part of it immediately.
    inflater.inflate(R.layout.layout_switch_game_button, parent);
    // Binding on the parent works because the inflated children now sit under it; the four lookups
    // search the parent's tree.
    return bind(parent);
  }

  @NonNull
  public static SwitchGameButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_thumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_track;
      AppCompatImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.tv_switch_off;
      ChatRoomGameTextView tvSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOff == null) {
        break missingId;
      }

      id = R.id.tv_switch_on;
      ChatRoomGameTextView tvSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOn == null) {
        break missingId;
      }

      // The root is stored without a cast, so any View whose tree contains the four ids can be
      // bound.
      return new SwitchGameButtonBinding(rootView, ivThumb, ivTrack, tvSwitchOff, tvSwitchOn);
    }
    // If both iv_track and tv_switch_on are absent, iv_track is named because the checks stop at
    // the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

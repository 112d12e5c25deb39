/*
 * Binds a music bar of an add icon, a music icon and a scrolling name, inflated straight into a
 * caller's parent. inflate attaches the views to that parent and then binds the parent itself, so
 * the parent is the binding's root. bind can also be pointed at any container that already holds
 * the three ids.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;

public final class RoomMusicBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final AppCompatImageView musicIcon;

  @NonNull
  public final AutoMarqueeTextView musicName;

  public RoomMusicBinding(@NonNull View rootView, @NonNull AppCompatImageView addIcon,
      @NonNull AppCompatImageView musicIcon, @NonNull AutoMarqueeTextView musicName) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, before any views are added, when no parent is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent's existing children stay in place. Calling inflate twice on one parent adds a
    // second set, and bind then takes the first match it meets for each id.
    inflater.inflate(R.layout.layout_room_music, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomMusicBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.add_icon;
      AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.music_icon;
      AppCompatImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_name;
      AutoMarqueeTextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast happens and no ClassCastException can arise
      // here.
      return new RoomMusicBinding(rootView, addIcon, musicIcon, musicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

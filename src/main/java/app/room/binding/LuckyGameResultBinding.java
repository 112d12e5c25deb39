/*
 * Binds a layout whose children are merged into a parent supplied by the caller, exposing that
 * parent as the root and the single child cup_iv as a typed image view.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class LuckyGameResultBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView cupIv;

  public LuckyGameResultBinding(@NonNull View rootView, @NonNull AppCompatImageView cupIv) {
    this.rootView = rootView;
    this.cupIv = cupIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException named "parent" before
    // inflation starts, because merged children need a parent to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge layout: children are inflated straight into the parent, which becomes the root.
    inflater.inflate(R.layout.layout_lucky_game_room_result, parent);
    // bind receives the parent itself, so cup_iv is searched among all of the parent's children,
    // including any that were there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static LuckyGameResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cup_iv;
      AppCompatImageView cupIv = ViewBindings.findChildViewById(rootView, id);
      if (cupIv == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any ViewGroup the caller passes is
      // accepted.
      return new LuckyGameResultBinding(rootView, cupIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a coin image and a ChatRoomGameTextView inside the layout_game_bet ConstraintLayout. The
 * inflate overloads create the view from that layout and feed it to bind. bind resolves both
 * children by id and builds the holder. The one-argument inflate delegates with no parent and
 * without attaching.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.room.R;

public final class GameBetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coinIv;

  @NonNull
  public final ChatRoomGameTextView coinTv;

  public GameBetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView coinIv,
      @NonNull ChatRoomGameTextView coinTv) {
    this.rootView = rootView;
    this.coinIv = coinIv;
    this.coinTv = coinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view. addView then adds it only when asked, so attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_game_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coin_iv;
      AppCompatImageView coinIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      ChatRoomGameTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      return new GameBetBinding((ConstraintLayout) rootView, coinIv, coinTv);
    }
    // Reached only when a lookup broke out of the block; getResourceName turns the failed id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

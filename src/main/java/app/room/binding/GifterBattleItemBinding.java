/*
 * Binds the gifter battle item layout: a ConstraintLayout root holding a coin row made of a
 * container, an icon and a text view, plus an SVGA animation view. inflate creates the view tree
 * from R.layout.view_gifter_battle_item and passes its root to bind. bind resolves the four
 * children by id in order and throws on the first one that is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class GifterBattleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coinLayout;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final WenextSvgaView svgaCar;

  @NonNull
  public final AppCompatTextView coinTv;

  public GifterBattleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coinLayout, @NonNull AppCompatImageView coinIcon,
      @NonNull WenextSvgaView svgaCar, @NonNull AppCompatTextView coinTv) {
    this.rootView = rootView;
    this.coinLayout = coinLayout;
    this.coinIcon = coinIcon;
    this.svgaCar = svgaCar;
    this.coinTv = coinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifterBattleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned View is this layout's root, not parent; it is added
    // to parent only when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_gifter_battle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifterBattleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids here: coinLayout comes from cl_coin, coinIcon from iv_coin
      // and coinTv from tv_coin, so renaming an id means editing the matching lookup by hand.
      id = R.id.cl_coin;
      ConstraintLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.svga_car;
      WenextSvgaView svgaCar = ViewBindings.findChildViewById(rootView, id);
      if (svgaCar == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new GifterBattleItemBinding((ConstraintLayout) rootView, coinLayout, coinIcon, svgaCar,
          coinTv);
    }
    // id still holds the lookup that failed, so the message names exactly one of cl_coin, iv_coin,
    // svga_car or tv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

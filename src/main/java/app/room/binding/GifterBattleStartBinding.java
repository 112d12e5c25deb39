/*
 * Gives typed access to the two animation views of a merge layout. inflate adds the layout's
 * children straight into the caller's parent, and bind then looks them up under that same parent,
 * so the binding's root is the parent itself and not a new view. bind checks the traffic light ID
 * first and the flag ID second, and stops at the first one it cannot find, throwing with that ID's
 * resource name.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binding of layout_gifter_battle_start (a merge layout): the traffic light SVGA and the big flag video
 * of the gifter battle start. rootView is the parent the layout was inflated into.
 */
public final class GifterBattleStartBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final WenextSvgaView svgaGifterBattleTrafficLight;

  @NonNull
  public final AnimView vapGifterBattleBigFlag;

  public GifterBattleStartBinding(@NonNull View rootView,
      @NonNull WenextSvgaView svgaGifterBattleTrafficLight, @NonNull AnimView vapGifterBattleBigFlag) {
    this.rootView = rootView;
    this.svgaGifterBattleTrafficLight = svgaGifterBattleTrafficLight;
    this.vapGifterBattleBigFlag = vapGifterBattleBigFlag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GifterBattleStartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID searched
    // last, so the single message below names the exact view not found. When both views are found,
    // the method returns from inside the block.
    missingId: {
      id = R.id.svga_gifter_battle_traffic_light;
      WenextSvgaView svgaGifterBattleTrafficLight = ViewBindings.findChildViewById(rootView, id);
      if (svgaGifterBattleTrafficLight == null) {
        break missingId;
      }
      id = R.id.vap_gifter_battle_big_flag;
      AnimView vapGifterBattleBigFlag = ViewBindings.findChildViewById(rootView, id);
      if (vapGifterBattleBigFlag == null) {
        break missingId;
      }
      return new GifterBattleStartBinding(rootView, svgaGifterBattleTrafficLight, vapGifterBattleBigFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GifterBattleStartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a real parent to receive its children, so a null parent is rejected
    // before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload has no attach flag and attaches the merged children to parent, which is why
    // bind then searches parent rather than a returned root.
    inflater.inflate(R.layout.layout_gifter_battle_start, parent);
    return bind(parent);
  }
}

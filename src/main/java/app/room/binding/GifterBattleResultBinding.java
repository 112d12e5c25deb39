/*
 * Binds a layout that is inflated straight into a parent the caller must supply. inflate adds the
 * layout's content to that parent and then binds the parent itself, so rootView is the parent. The
 * single AnimView field is looked up among the parent's descendants by id, and a
 * NullPointerException naming that id is thrown if it is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.tencent.qgame.animplayer.AnimView;

public final class GifterBattleResultBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AnimView vapGifterBattleWinner;

  public GifterBattleResultBinding(@NonNull View rootView, @NonNull AnimView vapGifterBattleWinner) {
    this.rootView = rootView;
    this.vapGifterBattleWinner = vapGifterBattleWinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GifterBattleResultBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.vap_gifter_battle_winner;
      AnimView vapGifterBattleWinner = ViewBindings.findChildViewById(rootView, id);
      if (vapGifterBattleWinner == null) {
        break missingId;
      }

      return new GifterBattleResultBinding(rootView, vapGifterBattleWinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required because the two-argument inflate attaches the new content to it. Binding
   * parent rather than a separate root means the AnimView is searched for among everything parent
   * contains.
   */
  @NonNull
  public static GifterBattleResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException naming parent before inflation is
    // attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.layout_gifter_battle_result, parent);
    return bind(parent);
  }
}

/*
 * Keeps typed handles to the coin collect overlay: its root FrameLayout, the inner container and
 * the coin animation view. inflate builds the layout detached, attaches it to parent on request,
 * and hands the root to bind, which must find both child ids or throw naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * Typed references to the views of layout_coin_collect (written for this build, in the form of a generated view binding).
 */
public final class CoinCollectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout collectContainer;

  @NonNull
  public final WeAnimView effectCoins;

  public CoinCollectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout collectContainer,
      @NonNull WeAnimView effectCoins) {
    this.rootView = rootView;
    this.collectContainer = collectContainer;
    this.effectCoins = effectCoins;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate returns the overlay's own root for bind; parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_coin_collect, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // collect_container is looked up before effect_coins, so if both are absent the error names
      // collect_container.
      id = R.id.collect_container;
      FrameLayout collectContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.effect_coins;
      WeAnimView effectCoins = ViewBindings.findChildViewById(rootView, id);
      if (effectCoins == null) {
        break missingId;
      }

      // The overlay's root must be a FrameLayout for this cast to succeed.
      return new CoinCollectBinding((FrameLayout) rootView, collectContainer, effectCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

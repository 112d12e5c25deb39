/*
 * Binds a tab item whose whole layout is a single GameTextView, so the root and the text field are
 * one view. bind does no child lookup; it only rejects a null view and casts.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;

public final class LandscapeRankTabItemBinding implements ViewBinding {
  @NonNull
  public final GameTextView rootView;

  /**
   * text and rootView are the same instance, so setting text here changes the view returned by
   * getRoot.
   */
  @NonNull
  public final GameTextView text;

  public LandscapeRankTabItemBinding(@NonNull GameTextView rootView, @NonNull GameTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public GameTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeRankTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_okey101_landscape_rank_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeRankTabItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException rather than a missing-view
    // message.
    GameTextView text = (GameTextView) rootView;

    return new LandscapeRankTabItemBinding(text, text);
  }
}

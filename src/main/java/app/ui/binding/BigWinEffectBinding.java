/*
 * Holds typed references to the views of one inflated layout so callers need no id lookups of
 * their own. inflate builds the view tree and hands its root to bind, and bind is the only method
 * that fills the fields. bind looks up each required child by id and either returns a complete
 * binding or throws, so every field of a returned instance is non-null. The root ConstraintLayout
 * is reachable both as rootView and as container, which hold the same object.
 */
package app.ui.binding;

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

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.gift.view.jackpot.RollingNumberTextView;

public final class BigWinEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivWinIcon;

  @NonNull
  public final RollingNumberTextView tvWinCoins;

  @NonNull
  public final AppCompatTextView tvWinPrefix;

  public BigWinEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivWinIcon,
      @NonNull RollingNumberTextView tvWinCoins, @NonNull AppCompatTextView tvWinPrefix) {
    this.rootView = rootView;
    this.container = container;
    this.ivWinIcon = ivWinIcon;
    this.tvWinCoins = tvWinCoins;
    this.tvWinPrefix = tvWinPrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigWinEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that parent, while false
    // makes the call return the layout's own root rather than parent, which is the view bind
    // expects; attachToParent set to true needs a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.layout_big_win_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigWinEffectBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // The root view itself is also exposed as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_win_icon;
      // findChildViewById searches only the descendants of rootView, so each id must sit inside
      // the layout root and not on the root itself; a rootView that is not a ViewGroup makes this
      // first lookup fail.
      AppCompatImageView ivWinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWinIcon == null) {
        break missingId;
      }

      id = R.id.tv_win_coins;
      RollingNumberTextView tvWinCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCoins == null) {
        break missingId;
      }

      id = R.id.tv_win_prefix;
      AppCompatTextView tvWinPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPrefix == null) {
        break missingId;
      }

      return new BigWinEffectBinding((ConstraintLayout) rootView, container, ivWinIcon,
          tvWinCoins, tvWinPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the two-player and four-player choice views of one layout: for each count, a
 * ConstraintLayout container with an image and a text inside it. Only bind is offered, so the
 * caller must pass a root that is already inflated, the way the nested bindings elsewhere here are
 * fed an included view. bind checks all six ids in field order, the two containers first, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.lanlatix.alrivio.newludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.newludo.R;

/** The views of its layout that the code reads. */
public final class LudoPlayerCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl2Players;

  @NonNull
  public final ConstraintLayout cl4Players;

  @NonNull
  public final AppCompatImageView iv2Players;

  @NonNull
  public final GameTextView tv2Player;

  @NonNull
  public final AppCompatImageView iv4Players;

  @NonNull
  public final GameTextView tv4Player;

  private LudoPlayerCountBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl2Players, @NonNull ConstraintLayout cl4Players, @NonNull AppCompatImageView iv2Players, @NonNull GameTextView tv2Player, @NonNull AppCompatImageView iv4Players, @NonNull GameTextView tv4Player) {
    this.rootView = rootView;
    this.cl2Players = cl2Players;
    this.cl4Players = cl4Players;
    this.iv2Players = iv2Players;
    this.tv2Player = tv2Player;
    this.iv4Players = iv4Players;
    this.tv4Player = tv4Player;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the root's children and their descendants but not the root itself,
   * so none of these ids may sit on the root view.
   */
  @NonNull
  public static LudoPlayerCountBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the throw below can name whichever lookup broke out
    // of it.
    int id;
    missingId: {
      // The containers are checked before their inner views; a missing cl_4_players is reported
      // even when iv_2_players is also missing.
      id = R.id.cl_2_players;
      ConstraintLayout cl2Players = ViewBindings.findChildViewById(rootView, id);
      if (cl2Players == null) {
        break missingId;
      }
      id = R.id.cl_4_players;
      ConstraintLayout cl4Players = ViewBindings.findChildViewById(rootView, id);
      if (cl4Players == null) {
        break missingId;
      }
      id = R.id.iv_2_players;
      AppCompatImageView iv2Players = ViewBindings.findChildViewById(rootView, id);
      if (iv2Players == null) {
        break missingId;
      }
      id = R.id.tv_2_player;
      GameTextView tv2Player = ViewBindings.findChildViewById(rootView, id);
      if (tv2Player == null) {
        break missingId;
      }
      id = R.id.iv_4_players;
      AppCompatImageView iv4Players = ViewBindings.findChildViewById(rootView, id);
      if (iv4Players == null) {
        break missingId;
      }
      id = R.id.tv_4_player;
      GameTextView tv4Player = ViewBindings.findChildViewById(rootView, id);
      if (tv4Player == null) {
        break missingId;
      }
      // Reached only when all six lookups returned non-null, so every field is non-null as
      // annotated; a root that is not a ConstraintLayout throws ClassCastException here.
      return new LudoPlayerCountBinding((ConstraintLayout) rootView, cl2Players, cl4Players, iv2Players, tv2Player, iv4Players, tv4Player);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

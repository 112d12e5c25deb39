/*
 * Binds ludo_tab_item, whose ConstraintLayout root holds a tab image and a tab text. inflate
 * creates the root without attaching it, attaches it by hand if asked, and passes it to bind. bind
 * requires iv_tab and then tv_tab and throws a NullPointerException naming the first one it cannot
 * find.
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

/** The views of ludo_tab_item that the code reads. */
public final class LudoTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTab;

  @NonNull
  public final GameTextView tvTab;

  private LudoTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTab, @NonNull GameTextView tvTab) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, so a list or tab container
    // that adds it later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true the root is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.ludo_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoTabItemBinding bind(@NonNull View rootView) {
    // id is tracked so that, after a break, the throw names iv_tab or tv_tab, whichever was
    // missing first.
    int id;
    missingId: {
      id = R.id.iv_tab;
      AppCompatImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }
      id = R.id.tv_tab;
      GameTextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }
      // The cast needs the layout root to be a ConstraintLayout, as getRoot declares.
      return new LudoTabItemBinding((ConstraintLayout) rootView, ivTab, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.lanlatix.alrivio.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.pk.R;

/** References to the item_game_pk_iocn_option views: one game of the game PK setup's grid (its icon box and name). */
public final class ItemGamePkIocnOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEntrance;

  @NonNull
  public final AppCompatTextView tvEntrance;

  private ItemGamePkIocnOptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivEntrance, @NonNull AppCompatTextView tvEntrance) {
    this.rootView = rootView;
    this.ivEntrance = ivEntrance;
    this.tvEntrance = tvEntrance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePkIocnOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_pk_iocn_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePkIocnOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_entrance;
      AppCompatImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }
      id = R.id.tv_entrance;
      AppCompatTextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrance == null) {
        break missingId;
      }
      return new ItemGamePkIocnOptionBinding((ConstraintLayout) rootView, ivEntrance, tvEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

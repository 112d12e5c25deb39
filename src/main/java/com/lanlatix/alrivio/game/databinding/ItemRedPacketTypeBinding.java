/*
 * Inflates one red packet type item and finds its badge image and title text by id. Only the
 * three-argument inflate exists, so callers always pass a parent, which may be null, and say
 * whether to attach; bind then checks iv_new before tv_title.
 */
package com.lanlatix.alrivio.game.databinding;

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
import com.lanlatix.alrivio.game.R;

/** The views of item_red_packet_type.xml (a red packet tab: title and "new" badge) that the code reads. */
public final class ItemRedPacketTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemRedPacketTypeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNew, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the same root reaches bind whether or not it is
    // attached; attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_red_packet_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketTypeBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the failed id out of the block so the thrown message names the missing view;
    // for example, a layout without tv_title reports that id after iv_new was found.
    missingId: {
      id = R.id.iv_new;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root view itself is the ConstraintLayout; a layout with a different root type fails
      // this cast.
      return new ItemRedPacketTypeBinding((ConstraintLayout) rootView, ivNew, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

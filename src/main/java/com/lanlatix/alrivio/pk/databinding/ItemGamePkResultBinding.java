/*
 * Holds typed references to the views of the item_game_pk_result layout, so a list row can fill
 * its rank badge, place number, avatar, name and diamond count without looking the views up again.
 * inflate builds the layout without attaching it, adds it to the parent only when asked, and hands
 * the root to bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Only when all five are found does it build
 * the binding through the private constructor.
 */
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
import com.lanlatix.frame.commonui.fresco.AvatarView;

/** References to the item_game_pk_result views: one player of a finished game PK (place, avatar, name, diamonds). */
public final class ItemGamePkResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvDiamonds;

  private ItemGamePkResultBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRank, @NonNull AppCompatTextView tvRank, @NonNull AvatarView avatar, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvDiamonds) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.tvRank = tvRank;
    this.avatar = avatar;
    this.tvName = tvName;
    this.tvDiamonds = tvDiamonds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePkResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind always receives the layout root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_game_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePkResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the missing view's id; the return inside is reached only when every view was found.
    missingId: {
      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }
      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_diamonds;
      AppCompatTextView tvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds == null) {
        break missingId;
      }
      // The root is cast without a check, so the layout's root must be a ConstraintLayout.
      return new ItemGamePkResultBinding((ConstraintLayout) rootView, ivRank, tvRank, avatar, tvName, tvDiamonds);
    }
    // Example: if tv_name is absent, id holds R.id.tv_name here and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

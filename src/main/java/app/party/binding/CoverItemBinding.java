/*
 * Wraps the item_party_cover layout, whose ConstraintLayout root holds three required children: a
 * plain frame view, a NetworkImageView and a status image view. inflate creates the tree and
 * always finishes through bind, which fills every field in one pass and fails at once when the
 * layout does not match.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.party.R;

public final class CoverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View frame;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final AppCompatImageView ivStatus;

  public CoverItemBinding(@NonNull ConstraintLayout rootView, @NonNull View frame,
      @NonNull NetworkImageView ivCover, @NonNull AppCompatImageView ivStatus) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same attached result as
    // letting the inflater attach. It also keeps the returned view as the layout's own root rather
    // than the parent, which the cast in bind needs.
    View root = inflater.inflate(R.layout.item_party_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in the order frame, iv_cover, iv_status, so when several are absent the
      // exception names only the earliest of them.
      id = R.id.frame;
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      NetworkImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, even when
      // all three children were found.
      return new CoverItemBinding((ConstraintLayout) rootView, frame, ivCover, ivStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

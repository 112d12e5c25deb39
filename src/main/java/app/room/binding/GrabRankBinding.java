/*
 * Binds a rank image and a right-hand view that layout_mic_grab_seat_grab_rank adds to a caller's
 * ViewGroup. The layout's children are inflated directly into the parent, so inflate then calls
 * bind on the parent itself. rootView is therefore that parent, and getRoot returns it rather than
 * a view belonging to this layout.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class GrabRankBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final View vRight;

  public GrabRankBinding(@NonNull View rootView, @NonNull AppCompatImageView ivRank,
      @NonNull View vRight) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Merge layout: inflated straight into the parent, which then serves as the root.
  @NonNull
  public static GrabRankBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null passed from Java callers; this check fails early
    // with a clear message before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_mic_grab_seat_grab_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static GrabRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so a parent of any view type works here.
      return new GrabRankBinding(rootView, ivRank, vRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

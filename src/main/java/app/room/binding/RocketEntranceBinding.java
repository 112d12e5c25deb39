/*
 * Binds a rocket image, a QMUIProgressBar and a WeAnimView effect that layout_room_rocket_entrance
 * inflates straight into a caller's ViewGroup. inflate adds the children to that parent and then
 * calls bind on the parent, so the parent becomes rootView and getRoot returns it. bind checks the
 * three ids in order and throws a NullPointerException naming the first one not found.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.room.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class RocketEntranceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivRocket;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final WeAnimView rocketEffect;

  public RocketEntranceBinding(@NonNull View rootView, @NonNull AppCompatImageView ivRocket,
      @NonNull QMUIProgressBar progressBar, @NonNull WeAnimView rocketEffect) {
    this.rootView = rootView;
    this.ivRocket = ivRocket;
    this.progressBar = progressBar;
    this.rocketEffect = rocketEffect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Merge layout: inflated straight into the parent, which then serves as the root.
  @NonNull
  public static RocketEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, which is what lets the following
    // bind find them beneath it. Calling bind on a parent that never received this layout fails on
    // the first id, iv_rocket.
    inflater.inflate(R.layout.layout_room_rocket_entrance, parent);
    return bind(parent);
  }

  @NonNull
  public static RocketEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_rocket;
      AppCompatImageView ivRocket = ViewBindings.findChildViewById(rootView, id);
      if (ivRocket == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rocket_effect;
      WeAnimView rocketEffect = ViewBindings.findChildViewById(rootView, id);
      if (rocketEffect == null) {
        break missingId;
      }

      // Unlike the holders rooted in a ConstraintLayout, no cast is applied here, so any View type
      // may serve as the root.
      return new RocketEntranceBinding(rootView, ivRocket, progressBar, rocketEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of a game PK overlay: a content container, close, countdown, go and PK icons, a
 * network background image, and time and title texts. Unlike the other bindings here, the root is
 * a plain View. inflate adds the layout's views straight into the given parent and then binds the
 * parent itself, so rootView is the caller's container rather than a view created by this class.
 * bind then requires all eight children and throws on the first one missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

public final class RoomGamePkBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot can return whatever container the caller passed, and bind needs no
   * cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCountdown;

  @NonNull
  public final AppCompatImageView ivGo;

  @NonNull
  public final NetworkImageView netBackView;

  @NonNull
  public final AppCompatImageView pkIv;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  public RoomGamePkBinding(@NonNull View rootView, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCountdown,
      @NonNull AppCompatImageView ivGo, @NonNull NetworkImageView netBackView,
      @NonNull AppCompatImageView pkIv, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivCountdown = ivCountdown;
    this.ivGo = ivGo;
    this.netBackView = netBackView;
    this.pkIv = pkIv;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGamePkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message "parent" before inflation, which needs a container to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so its views become children of
    // parent, and binding parent finds them.
    inflater.inflate(R.layout.layout_room_game_pk, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomGamePkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_countdown;
      AppCompatImageView ivCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.iv_go;
      AppCompatImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.net_back_view;
      NetworkImageView netBackView = ViewBindings.findChildViewById(rootView, id);
      if (netBackView == null) {
        break missingId;
      }

      id = R.id.pk_iv;
      AppCompatImageView pkIv = ViewBindings.findChildViewById(rootView, id);
      if (pkIv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that has the required children is accepted.
      return new RoomGamePkBinding(rootView, clContent, ivClose, ivCountdown, ivGo, netBackView,
          pkIv, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the new-user enter notification layout, so callers need
 * no findViewById calls. Callers either use inflate, which builds the layout from
 * R.layout.item_new_user_enter_notification and passes the root to bind, or pass an already
 * inflated root to bind themselves. bind finds all five child views by ID before it builds the
 * holder. getRoot returns the ConstraintLayout that bind received.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class NewUserEnterNotificationBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView ivSayHi;

  @NonNull
  public final AppCompatTextView tvEnterRoom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvWelcome;

  public NewUserEnterNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView ivSayHi, @NonNull AppCompatTextView tvEnterRoom,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNew,
      @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.ivSayHi = ivSayHi;
    this.tvEnterRoom = tvEnterRoom;
    this.tvName = tvName;
    this.tvNew = tvNew;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserEnterNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent only supplies layout params here. The root is
    // attached only by the addView below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_new_user_enter_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserEnterNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the first null breaks out with id
    // naming the view that failed. For example, if tv_name is absent, tv_new and tv_welcome are
    // never searched and the message names tv_name.
    missingId: {
      id = R.id.iv_say_hi;
      WenextSvgaView ivSayHi = ViewBindings.findChildViewById(rootView, id);
      if (ivSayHi == null) {
        break missingId;
      }

      id = R.id.tv_enter_room;
      AppCompatTextView tvEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRoom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new NewUserEnterNotificationBinding((ConstraintLayout) rootView, ivSayHi, tvEnterRoom,
          tvName, tvNew, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

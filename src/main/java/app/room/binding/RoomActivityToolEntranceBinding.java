/*
 * Gives typed access to the views of an activity tool entrance item: the clNew container, the
 * ivNew and ivEntrance images and the tvEntrance and tvSetting texts. inflate creates the item
 * from its layout detached, attaches it to parent only on request, and returns bind's result. bind
 * finds the five children by id and either builds the holder or throws with the missing id's name.
 * The fields are final public references set once by the constructor.
 */
package app.room.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

public final class RoomActivityToolEntranceBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ConstraintLayout; a root of another type makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNew;

  @NonNull
  public final NetworkImageView ivEntrance;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatTextView tvEntrance;

  @NonNull
  public final AppCompatTextView tvSetting;

  public RoomActivityToolEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNew, @NonNull NetworkImageView ivEntrance,
      @NonNull AppCompatImageView ivNew, @NonNull AppCompatTextView tvEntrance,
      @NonNull AppCompatTextView tvSetting) {
    this.rootView = rootView;
    this.clNew = clNew;
    this.ivEntrance = ivEntrance;
    this.ivNew = ivNew;
    this.tvEntrance = tvEntrance;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityToolEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the caller chooses whether it joins parent; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_room_activity_tool_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityToolEntranceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The first of the five ids found missing, in this order, is the one reported; later ids are
      // not looked up after a failure.
      id = R.id.cl_new;
      ConstraintLayout clNew = ViewBindings.findChildViewById(rootView, id);
      if (clNew == null) {
        break missingId;
      }

      id = R.id.iv_entrance;
      NetworkImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.iv_new;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_entrance;
      AppCompatTextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrance == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      AppCompatTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // All five children exist at this point; the constructor stores them without further checks.
      return new RoomActivityToolEntranceBinding((ConstraintLayout) rootView, clNew, ivEntrance,
          ivNew, tvEntrance, tvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

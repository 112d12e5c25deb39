/*
 * Gives typed access to one car entry: an icon shown by NetworkImageView, a remaining-time text,
 * and a use label inside a nested ConstraintLayout. inflate creates the entry detached from
 * parent, attaches it only on request, and then binds it. bind resolves four ids in declaration
 * order and either returns a fully populated binding or throws with the name of the first id it
 * could not find.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.profile.R;

public final class CarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  @NonNull
  public final AppCompatTextView tvUse;

  /**
   * The references are stored without checks; only bind guarantees that they are real children of
   * rootView.
   */
  public CarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull NetworkImageView ivIcon, @NonNull AppCompatTextView tvRemainTime,
      @NonNull AppCompatTextView tvUse) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.ivIcon = ivIcon;
    this.tvRemainTime = tvRemainTime;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach left false, the inflater returns the entry's root instead of the parent while
    // still producing layout params suited to parent.
    View root = inflater.inflate(R.layout.layout_profile_car_item, parent, false);
    if (attachToParent) {
      // parent must not be null here, since this branch runs only when attachToParent is true and
      // calls addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_use;
      // The lookup searches below rootView only, so an id on the root itself would count as
      // missing.
      ConstraintLayout clUse = ViewBindings.findChildViewById(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Runs only after all four views were found; a root that is not a ConstraintLayout throws
      // here.
      return new CarItemBinding((ConstraintLayout) rootView, clUse, ivIcon, tvRemainTime, tvUse);
    }
    // If clUse and ivIcon are found but tv_remain_time is missing, id still holds tv_remain_time's
    // id, and tv_use is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

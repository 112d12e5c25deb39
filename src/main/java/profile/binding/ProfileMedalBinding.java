/*
 * Binds R.layout.layout_profile_medal, a ConstraintLayout root holding a RecyclerView and an
 * AppCompatTextView, into final fields. Callers either use the three-argument inflate, which
 * inflates and then binds, or hand an existing view to bind directly; both throw if a required id
 * is absent.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.profile.R;

public final class ProfileMedalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ProfileMedalBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMedal,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvMedal = rvMedal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type so callers can use its layout methods without casting.
    return rootView;
  }

  @NonNull
  public static ProfileMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root itself, not parent, is returned for bind; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMedalBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // rv_medal is checked before tv_title, so if both are absent the message names rv_medal.
    missingId: {
      id = R.id.rv_medal;
      RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvMedal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProfileMedalBinding((ConstraintLayout) rootView, rvMedal, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

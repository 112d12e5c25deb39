/*
 * Gives typed access to a profile cover chooser whose ConstraintLayout root holds a top bar, a
 * list of covers, a tip text and a save button. The one-argument inflate delegates with no parent
 * and no attaching. The three-argument form inflates detached, optionally adds the root to parent,
 * and then binds. bind checks the four children in a fixed order and throws with the first missing
 * resource name.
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

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.profile.R;

/**
 * View binding for {@link com.lanlatix.alrivio.profile.R.layout#activitiy_choose_profile_cover}.
 */
public final class ChooseProfileCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton saveButton;

  @NonNull
  public final RecyclerView coverList;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tipText;

  public ChooseProfileCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton saveButton, @NonNull RecyclerView coverList,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tipText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.coverList = coverList;
    this.topBar = topBar;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseProfileCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and false keeps the
    // addView branch from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseProfileCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent only supplies layout params here.
    // Attaching happens below, so bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activitiy_choose_profile_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseProfileCoverBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it holds the id that was not found.
    // For example, a missing tv_cover_tip ends with id equal to R.id.tv_cover_tip.
    missingId: {
      id = R.id.btn_save;
      CommonButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cover_list;
      RecyclerView coverList = ViewBindings.findChildViewById(rootView, id);
      if (coverList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_cover_tip;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new ChooseProfileCoverBinding((ConstraintLayout) rootView, saveButton, coverList,
          topBar, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

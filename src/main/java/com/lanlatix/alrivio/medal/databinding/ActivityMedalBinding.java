/*
 * Holds typed references to the medal wall's views, found once by id when the layout is inflated
 * or bound. inflate builds activity_medal without attaching it, then bind looks up the top bar,
 * the head root and the grid in that order. It wraps the head in its own MedalListHeaderBinding.
 * The first id that is not found stops the lookup with a NullPointerException naming it.
 */
package com.lanlatix.alrivio.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.medal.R;
import com.lanlatix.alrivio.medal.databinding.MedalListHeaderBinding;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Typed view references for activity_medal: the medal wall: top bar, the worn medals head and the grid of the chosen type's medals.
 */
public final class ActivityMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final MedalListHeaderBinding header;

  @NonNull
  public final RecyclerView rvContent;

  private ActivityMedalBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar topBar, @NonNull MedalListHeaderBinding header, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.header = header;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; MedalActivity
    // then hands the root to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and only added by hand when asked, so bind always
    // receives the layout root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves this labeled block by break with id still holding the view that was not
    // found, and only a complete set reaches the return.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.cl_my_equipped_medal;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The head is an included layout: its root is found under cl_my_equipped_medal and bound on
      // its own, and that bind throws by itself if one of the head's views is absent.
      MedalListHeaderBinding header = MedalListHeaderBinding.bind(headerView);
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityMedalBinding((ConstraintLayout) rootView, topBar, header, rvContent);
    }
    // getResourceName gives the id in package:id/name form, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

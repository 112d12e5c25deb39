/*
 * Binds the headline page layout, whose root is itself a HeadlineContainer, so rootView and
 * container always hold the same object. The only child looked up is the EffectView, and bind
 * fails with the resource name when that child is absent.
 */
package com.lanlatix.alrivio.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.headline.R;
import com.lanlatix.alrivio.headline.view.HeadlineContainer;
import com.lanlatix.frame.effect.view.EffectView;

/**
 * Holds the views of fragment_healine (HeadlineFragment's page: the headline layer and the effect
 * view that plays the headlines one after another).
 */
public final class FragmentHealineBinding implements ViewBinding {
  @NonNull
  private final HeadlineContainer rootView;

  @NonNull
  public final HeadlineContainer container;

  @NonNull
  public final EffectView effectView;

  public FragmentHealineBinding(@NonNull HeadlineContainer rootView, @NonNull HeadlineContainer container,
      @NonNull EffectView effectView) {
    this.rootView = rootView;
    this.container = container;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public HeadlineContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_healine, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added by hand after
    // inflating with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealineBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one error path. id remembers the lookup
    // last tried, so the message names that resource.
    missingId: {
      // The container is not looked up but cast from the root, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      HeadlineContainer container = (HeadlineContainer) rootView;
      id = R.id.effect_view;
      // findChildViewById searches below the root, not the root itself.
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }
      return new FragmentHealineBinding((HeadlineContainer) rootView, container, effectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

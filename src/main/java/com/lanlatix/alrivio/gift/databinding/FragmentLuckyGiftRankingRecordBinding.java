/*
 * Gives typed access to a layout made of a FrameLayout root and a RecyclerView held as recordRv.
 * inflate creates the layout and goes through bind. bind resolves the list by id and throws
 * NullPointerException naming the resource when it is not found. The public constructor lets a
 * caller skip the lookup and wrap views directly.
 */
package com.lanlatix.alrivio.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.gift.R;

/**
 * Typed references to the views of fragment_lucky_gift_ranking_record (written for this build, in the form of a generated view binding).
 */
public final class FragmentLuckyGiftRankingRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recordRv;

  public FragmentLuckyGiftRankingRecordBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recordRv) {
    this.rootView = rootView;
    this.recordRv = recordRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLuckyGiftRankingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLuckyGiftRankingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params. The view joins the parent below when
    // attachToParent is set, which assumes the parent is not null.
    View root = inflater.inflate(R.layout.fragment_lucky_gift_ranking_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyGiftRankingRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.record_rv;
      // The list is looked up below rootView; a null result leaves id at record_rv for the error
      // message.
      RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
      if (recordRv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw.
      return new FragmentLuckyGiftRankingRecordBinding((FrameLayout) rootView, recordRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a rank list whose RecyclerView is the whole layout, so rankList and getRoot return the
 * same object; there is only bind, with no inflate, so callers inflate the layout themselves.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** One contribution board page (TalriLixFragment, layout fragment_room_rank): the list is the root. */
public final class FragmentTalriLixBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Set to the same object as rootView in the constructor.
   */
  @NonNull
  public final RecyclerView rankList;

  private FragmentTalriLixBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    this.rankList = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * Finds no children; it only checks the root's type.
   */
  @NonNull
  public static FragmentTalriLixBinding bind(@NonNull View rootView) {
    // Any other root type is rejected with NullPointerException before the cast, so the cast below
    // cannot throw ClassCastException.
    if (!(rootView instanceof RecyclerView)) {
      throw new NullPointerException("rootView is not the rank list");
    }
    return new FragmentTalriLixBinding((RecyclerView) rootView);
  }
}

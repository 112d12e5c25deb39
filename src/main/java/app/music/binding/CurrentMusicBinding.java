/*
 * Collects the child views of one inflated ConstraintLayout screen into final, typed fields, so
 * callers use fields instead of repeated id lookups. The static bind method searches the given
 * root for each required child id in a fixed order. It stops at the first id that is absent and
 * throws an error naming that id; otherwise it passes everything to the constructor. The
 * constructor only stores what it receives, and getRoot returns the root that bind was given.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.music.R;

public final class CurrentMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView btnRemove;

  @NonNull
  public final CommonButton btnUseMusic;

  @NonNull
  public final ConstraintLayout currentMusicLayout;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final AppCompatTextView currentMusicName;

  @NonNull
  public final AppCompatTextView tvTips;

  public CurrentMusicBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatTextView btnRemove, @NonNull CommonButton btnUseMusic,
      @NonNull ConstraintLayout currentMusicLayout, @NonNull CommonEmptyErrorView emptyView,
      @NonNull RecyclerView musicList, @NonNull AppCompatTextView currentMusicName,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnRemove = btnRemove;
    this.btnUseMusic = btnUseMusic;
    this.currentMusicLayout = currentMusicLayout;
    this.emptyView = emptyView;
    this.musicList = musicList;
    this.currentMusicName = currentMusicName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentMusicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a check breaks out of this block it still holds the
    // id that failed. If several children are missing, the first in this order is reported; with
    // both btn_remove and empty_view absent, for example, the message names btn_remove.
    missingId: {
      id = R.id.barrier;
      // Barrier is a ConstraintLayout helper, but it is treated like any other child here: if it
      // is missing from the layout, binding fails.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_use_music;
      CommonButton btnUseMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnUseMusic == null) {
        break missingId;
      }

      id = R.id.current_music_layout;
      ConstraintLayout currentMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentMusicLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.music_list;
      RecyclerView musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.tv_current_music_name;
      AppCompatTextView currentMusicName = ViewBindings.findChildViewById(rootView, id);
      if (currentMusicName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, not with the missing-id message.
      return new CurrentMusicBinding((ConstraintLayout) rootView, barrier, btnRemove, btnUseMusic,
          currentMusicLayout, emptyView, musicList, currentMusicName, tvTips);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry form, so the
    // error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

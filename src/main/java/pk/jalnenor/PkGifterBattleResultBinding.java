/*
 * Binds a ConstraintLayout-rooted layout to typed references for its cl_content and cl_empty
 * layouts, two image views and a RecyclerView. The static bind method looks up each child by id in
 * a fixed order and stops at the first one it cannot find, throwing with that id's resource name.
 * Only when all five are found does it cast the root and call the constructor, which just stores
 * the references for getRoot and callers to use.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;

public final class PkGifterBattleResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTitleBg;

  @NonNull
  public final RecyclerView rvGifterBattleResult;

  public PkGifterBattleResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clEmpty,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTitleBg,
      @NonNull RecyclerView rvGifterBattleResult) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.ivClose = ivClose;
    this.ivTitleBg = ivTitleBg;
    this.rvGifterBattleResult = rvGifterBattleResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkGifterBattleResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below it. The
    // success path returns from inside the block, so control leaves it normally only when a view
    // is missing.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      AppCompatImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.rv_gifter_battle_result;
      RecyclerView rvGifterBattleResult = ViewBindings.findChildViewById(rootView, id);
      if (rvGifterBattleResult == null) {
        break missingId;
      }

      // The cast runs last, after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new PkGifterBattleResultBinding((ConstraintLayout) rootView, clContent, clEmpty,
          ivClose, ivTitleBg, rvGifterBattleResult);
    }
    // If cl_content is found but cl_empty is not, id still holds R.id.cl_empty here, so the
    // message ends with that id's name in package:id/cl_empty form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

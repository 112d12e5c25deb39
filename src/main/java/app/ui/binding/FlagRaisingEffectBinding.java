/*
 * Gives typed access to eleven required views under a ConstraintLayout root: one EffectView, five
 * image views, three ConstraintLayout groups, a RecyclerView and a text view. inflate builds the
 * layout detached, attaches it only when asked, and passes the root to bind; bind can also be
 * called on a tree created elsewhere. bind resolves the ids one after another and returns only
 * when all eleven are present, so a binding never holds a null field. Because the minimized and
 * normal top groups are both required, both must exist in the same tree at once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.R;

public final class FlagRaisingEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView bgEffectView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView closeMinimizedBtn;

  @NonNull
  public final AppCompatImageView expandBtn;

  @NonNull
  public final AppCompatImageView minimizeBtn;

  @NonNull
  public final ConstraintLayout minimizedTopCl;

  @NonNull
  public final ConstraintLayout normalTopCl;

  @NonNull
  public final ConstraintLayout rankCl;

  @NonNull
  public final RecyclerView rankRv;

  @NonNull
  public final AppCompatTextView rankTitleTv;

  @NonNull
  public final AppCompatImageView voiceCloseBtn;

  /**
   * The arguments contain runs of one type, four image views after bgEffectView and then three
   * ConstraintLayouts, so a misordered argument within a run still compiles; keep the order
   * identical to the call in bind.
   */
  public FlagRaisingEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView bgEffectView, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatImageView closeMinimizedBtn, @NonNull AppCompatImageView expandBtn,
      @NonNull AppCompatImageView minimizeBtn, @NonNull ConstraintLayout minimizedTopCl,
      @NonNull ConstraintLayout normalTopCl, @NonNull ConstraintLayout rankCl,
      @NonNull RecyclerView rankRv, @NonNull AppCompatTextView rankTitleTv,
      @NonNull AppCompatImageView voiceCloseBtn) {
    this.rootView = rootView;
    this.bgEffectView = bgEffectView;
    this.closeBtn = closeBtn;
    this.closeMinimizedBtn = closeMinimizedBtn;
    this.expandBtn = expandBtn;
    this.minimizeBtn = minimizeBtn;
    this.minimizedTopCl = minimizedTopCl;
    this.normalTopCl = normalTopCl;
    this.rankCl = rankCl;
    this.rankRv = rankRv;
    this.rankTitleTv = rankTitleTv;
    this.voiceCloseBtn = voiceCloseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagRaisingEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the inflater take layout params from parent while leaving the choice
    // of attaching to the addView below.
    View root = inflater.inflate(R.layout.layout_flag_raising_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagRaisingEffectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one is reported.
    int id;
    // Ids are checked from bg_effect_view through voice_close_btn in this order; if expand_btn and
    // rank_rv are both absent, the exception names expand_btn, since the block exits at the first
    // null.
    missingId: {
      id = R.id.bg_effect_view;
      EffectView bgEffectView = ViewBindings.findChildViewById(rootView, id);
      if (bgEffectView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_minimized_btn;
      AppCompatImageView closeMinimizedBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeMinimizedBtn == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      AppCompatImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.minimize_btn;
      AppCompatImageView minimizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (minimizeBtn == null) {
        break missingId;
      }

      // minimized_top_cl and normal_top_cl are each required, so a layout that contains only one
      // of the two groups fails at whichever one is absent.
      id = R.id.minimized_top_cl;
      ConstraintLayout minimizedTopCl = ViewBindings.findChildViewById(rootView, id);
      if (minimizedTopCl == null) {
        break missingId;
      }

      id = R.id.normal_top_cl;
      ConstraintLayout normalTopCl = ViewBindings.findChildViewById(rootView, id);
      if (normalTopCl == null) {
        break missingId;
      }

      id = R.id.rank_cl;
      ConstraintLayout rankCl = ViewBindings.findChildViewById(rootView, id);
      if (rankCl == null) {
        break missingId;
      }

      // The list and its title are looked up after rank_cl but are searched from rootView, so they
      // only need to be somewhere under the root and not necessarily inside rank_cl.
      id = R.id.rank_rv;
      RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      id = R.id.rank_title_tv;
      AppCompatTextView rankTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTitleTv == null) {
        break missingId;
      }

      id = R.id.voice_close_btn;
      AppCompatImageView voiceCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceCloseBtn == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // ConstraintLayout, before any field is set.
      return new FlagRaisingEffectBinding((ConstraintLayout) rootView, bgEffectView, closeBtn,
          closeMinimizedBtn, expandBtn, minimizeBtn, minimizedTopCl, normalTopCl, rankCl, rankRv,
          rankTitleTv, voiceCloseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing rank_rv, for example, the message is the fixed prefix followed by a resource
    // name of the form package:id/rank_rv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

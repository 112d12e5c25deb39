/*
 * Binds a rule-dialog layout of a root and eight children. The children include a frame container,
 * three image views, two Space views, a title and a vertical tab layout. bind checks each child in
 * id-name order and throws on the first one missing, then casts the root and hands all the views
 * to the constructor. The object holds these references unchanged, and getRoot returns the root
 * they were found under.
 */
package app.okey101.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;

public final class RuleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout fgContainer;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRule;

  /**
   * Space views draw nothing, but they are still required: if tab_space or top_space is absent
   * from the layout, bind throws like it does for any visible view.
   */
  @NonNull
  public final Space tabSpace;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final GameTextView tvTitle;

  @NonNull
  public final LinearLayout verticalTabLayout;

  public RuleDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout fgContainer, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivRule,
      @NonNull Space tabSpace, @NonNull Space topSpace, @NonNull GameTextView tvTitle,
      @NonNull LinearLayout verticalTabLayout) {
    this.rootLayout = rootLayout;
    this.fgContainer = fgContainer;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRule = ivRule;
    this.tabSpace = tabSpace;
    this.topSpace = topSpace;
    this.tvTitle = tvTitle;
    this.verticalTabLayout = verticalTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block with its id and is reported below.
    int id;
    missingId: {
      // fg_container is checked first, so when it is missing it is reported even if later ids are
      // missing too.
      id = R.id.fg_container;
      FrameLayout fgContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.tab_space;
      // tab_space and top_space are distinct ids that both must be android.widget.Space; a
      // different view class with either id throws ClassCastException on assignment.
      Space tabSpace = ViewBindings.findChildViewById(rootView, id);
      if (tabSpace == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_tab_layout;
      // vertical_tab_layout must be a LinearLayout or a subclass; it is the last lookup, so
      // passing it means all eight children were found.
      LinearLayout verticalTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalTabLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another type fails here
      // with ClassCastException.
      return new RuleDialogBinding((ConstraintLayout) rootView, fgContainer, ivBg, ivClose, ivRule,
          tabSpace, topSpace, tvTitle, verticalTabLayout);
    }
    // Example: with iv_close and tv_title both absent, the search stops at iv_close. That id's
    // resource name, of the form package:id/iv_close, is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a ConstraintLayout root and ten named children: close and chat buttons, a content
 * container, a top gift image, a RecyclerView, an svga view, two top-bar images and two text
 * views. bind resolves the ten ids one after another, stops at the first absent view and reports
 * its resource name in a NullPointerException. getRoot hands back the same root that bind
 * received, and the fields never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.operation.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class FollowOpRequest implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView btnComeToChat;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivTopGift;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final WenextSvgaView svgaGift;

  @NonNull
  public final ImageView topBar1;

  @NonNull
  public final ImageView topBar2;

  @NonNull
  public final AppCompatTextView tvHaveBeenIssued;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FollowOpRequest(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatTextView btnComeToChat, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivTopGift, @NonNull RecyclerView rvPackage,
      @NonNull WenextSvgaView svgaGift, @NonNull ImageView topBar1, @NonNull ImageView topBar2,
      @NonNull AppCompatTextView tvHaveBeenIssued, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnComeToChat = btnComeToChat;
    this.clContent = clContent;
    this.ivTopGift = ivTopGift;
    this.rvPackage = rvPackage;
    this.svgaGift = svgaGift;
    this.topBar1 = topBar1;
    this.topBar2 = topBar2;
    this.tvHaveBeenIssued = tvHaveBeenIssued;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowOpRequest bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    // With all ten children present the block ends in the return below, so the two lines after the
    // block run only when a lookup came back null.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_come_to_chat;
      AppCompatTextView btnComeToChat = ViewBindings.findChildViewById(rootView, id);
      if (btnComeToChat == null) {
        break missingId;
      }

      // cl_content, tv_title and rv_package are also ids used by other bindings in this package; R
      // ids are shared across layouts, so each lookup is scoped only by the root passed in.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_top_gift;
      ImageView ivTopGift = ViewBindings.findChildViewById(rootView, id);
      if (ivTopGift == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.svga_gift;
      WenextSvgaView svgaGift = ViewBindings.findChildViewById(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      // top_bar_1 is checked before top_bar_2, so if both are absent the message names top_bar_1.
      id = R.id.top_bar_1;
      ImageView topBar1 = ViewBindings.findChildViewById(rootView, id);
      if (topBar1 == null) {
        break missingId;
      }

      id = R.id.top_bar_2;
      ImageView topBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topBar2 == null) {
        break missingId;
      }

      id = R.id.tv_have_been_issued;
      AppCompatTextView tvHaveBeenIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveBeenIssued == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children were found, so a root of another class
      // fails with ClassCastException rather than the missing-id report.
      return new FollowOpRequest((ConstraintLayout) rootView, btnClose, btnComeToChat, clContent,
          ivTopGift, rvPackage, svgaGift, topBar1, topBar2, tvHaveBeenIssued, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

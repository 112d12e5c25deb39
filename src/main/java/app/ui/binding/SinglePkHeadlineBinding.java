/*
 * Gives typed access to eight required child views of one inflated layout, plus its
 * ConstraintLayout root. inflate creates the tree without attaching it, optionally adds it to
 * parent, and passes the root to bind. bind resolves the children one by one in a fixed order,
 * leaving the labelled block at the first missing id and throwing a NullPointerException that
 * names it. A returned binding therefore always has all nine fields set, and two of them, btnGo
 * and desc, are looked up under ids that differ from their field names.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SinglePkHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final ConstraintLayout clRightContent;

  @NonNull
  public final AutoMarqueeTextView desc;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final WenextSvgaView svgaBg;

  /**
   * The order here follows the lookups in bind rather than the field declarations: desc comes last
   * because its id, tv_desc, is checked last. leftAvatar and rightAvatar share a type, as do the
   * two content groups, so swapping them at a call site still compiles but binds the wrong views.
   */
  public SinglePkHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGo, @NonNull ConstraintLayout clLeftContent,
      @NonNull ConstraintLayout clRightContent, @NonNull AppCompatImageView ivRightIcon,
      @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar,
      @NonNull WenextSvgaView svgaBg, @NonNull AutoMarqueeTextView desc) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.clLeftContent = clLeftContent;
    this.clRightContent = clRightContent;
    this.desc = desc;
    this.ivRightIcon = ivRightIcon;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.svgaBg = svgaBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePkHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself rather than parent; that root is
    // added by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_single_pk_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePkHeadlineBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // findChildViewById looks only below rootView; if rootView is not a ViewGroup, this first
      // lookup returns null and the exception names btn_go.
      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.cl_left_content;
      ConstraintLayout clLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (clLeftContent == null) {
        break missingId;
      }

      id = R.id.cl_right_content;
      ConstraintLayout clRightContent = ViewBindings.findChildViewById(rootView, id);
      if (clRightContent == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      AvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      AvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      // The desc field is filled from tv_desc; renaming either side means updating this lookup.
      id = R.id.tv_desc;
      AutoMarqueeTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      return new SinglePkHeadlineBinding((ConstraintLayout) rootView, btnGo, clLeftContent,
          clRightContent, ivRightIcon, leftAvatar, rightAvatar, svgaBg, desc);
    }
    // With the seven earlier views found and tv_desc missing, id still holds R.id.tv_desc, so the
    // message names tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

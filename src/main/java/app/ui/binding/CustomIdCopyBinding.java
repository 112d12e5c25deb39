/*
 * Gives typed access to a view tree holding three id rows, each made of a text view, a
 * LinearLayoutCompat row and a CommonButton, plus a content container, a close image, a tips text
 * and a title. Only bind is offered, so the caller passes in a view tree it already holds. bind
 * looks up thirteen children under that root in a fixed order, and the first one it cannot find
 * ends the process with a NullPointerException naming it. When every lookup succeeds, the root and
 * all thirteen views go to the constructor, and the binding then holds every reference as a final
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class CustomIdCopyBinding implements ViewBinding {
  /**
   * Root of the bound tree returned by getRoot; bind casts the passed view to ConstraintLayout, so
   * the tree's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three CommonButton fields are distinct views found under different ids, so a listener set
   * on one does not affect the others.
   */
  @NonNull
  public final CommonButton btnCopyCustomId;

  @NonNull
  public final CommonButton btnCopyRawId;

  @NonNull
  public final CommonButton btnCopySId;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * customId, rawId and sId are the text views inside the rows customIdLayout, rawIdLayout and
   * sIdLayout; the rows and texts are bound separately, so hiding a row and changing its text use
   * different fields.
   */
  @NonNull
  public final AppCompatTextView customId;

  @NonNull
  public final LinearLayoutCompat customIdLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView rawId;

  @NonNull
  public final LinearLayoutCompat rawIdLayout;

  @NonNull
  public final AppCompatTextView sId;

  @NonNull
  public final LinearLayoutCompat sIdLayout;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores all fourteen references as passed without checking them; bind is what guarantees none
   * is null.
   */
  public CustomIdCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnCopyCustomId, @NonNull CommonButton btnCopyRawId,
      @NonNull CommonButton btnCopySId, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatTextView customId, @NonNull LinearLayoutCompat customIdLayout,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView rawId,
      @NonNull LinearLayoutCompat rawIdLayout, @NonNull AppCompatTextView sId,
      @NonNull LinearLayoutCompat sIdLayout, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCopyCustomId = btnCopyCustomId;
    this.btnCopyRawId = btnCopyRawId;
    this.btnCopySId = btnCopySId;
    this.clContent = clContent;
    this.customId = customId;
    this.customIdLayout = customIdLayout;
    this.ivClose = ivClose;
    this.rawId = rawId;
    this.rawIdLayout = rawIdLayout;
    this.sId = sId;
    this.sIdLayout = sIdLayout;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed here must already contain all thirteen ids; nothing is inflated, so a tree
   * built from another layout fails on its first absent id.
   */
  @NonNull
  public static CustomIdCopyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookup order decides which id is reported when several are absent; with both raw_id and
    // tv_title missing, raw_id is named because it is checked earlier.
    missingId: {
      id = R.id.btn_copy_custom_id;
      CommonButton btnCopyCustomId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCustomId == null) {
        break missingId;
      }

      id = R.id.btn_copy_raw_id;
      CommonButton btnCopyRawId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyRawId == null) {
        break missingId;
      }

      id = R.id.btn_copy_s_id;
      CommonButton btnCopySId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopySId == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.custom_id;
      AppCompatTextView customId = ViewBindings.findChildViewById(rootView, id);
      if (customId == null) {
        break missingId;
      }

      id = R.id.custom_id_layout;
      LinearLayoutCompat customIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (customIdLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.raw_id;
      AppCompatTextView rawId = ViewBindings.findChildViewById(rootView, id);
      if (rawId == null) {
        break missingId;
      }

      id = R.id.raw_id_layout;
      LinearLayoutCompat rawIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rawIdLayout == null) {
        break missingId;
      }

      id = R.id.s_id;
      AppCompatTextView sId = ViewBindings.findChildViewById(rootView, id);
      if (sId == null) {
        break missingId;
      }

      id = R.id.s_id_layout;
      LinearLayoutCompat sIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (sIdLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root is separate from the lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException after all thirteen children were found.
      return new CustomIdCopyBinding((ConstraintLayout) rootView, btnCopyCustomId, btnCopyRawId,
          btnCopySId, clContent, customId, customIdLayout, ivClose, rawId, rawIdLayout, sId,
          sIdLayout, tvTips, tvTitle);
    }
    // id holds the value assigned just before the failing lookup, so the message names exactly the
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a gift banner layout in a holder of ten final view references. They are the
 * ConstraintLayout root, an inner ConstraintLayout, a close image, a network image, an SVGA view
 * and five text views, one of which is a marquee text view. bind is the only factory: it searches
 * the given root for nine child ids in a fixed order and, once all are found, casts the root and
 * builds the holder. The first id that cannot be found ends the search and is reported in a
 * NullPointerException. Callers inflate the layout themselves.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class GiftBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleName;

  @NonNull
  public final AutoMarqueeTextView tvValue;

  public GiftBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clGift,
      @NonNull AppCompatImageView ivClose, @NonNull NetworkImageView ivGift,
      @NonNull WenextSvgaView svgaBg, @NonNull AppCompatTextView tvSend,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleName, @NonNull AutoMarqueeTextView tvValue) {
    this.rootView = rootView;
    this.clGift = clGift;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.svgaBg = svgaBg;
    this.tvSend = tvSend;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each view found is held in a local inside the labeled block. The constructor call at the
   * block's end therefore sees all nine, and the failure path never builds a partly filled holder.
   */
  @NonNull
  public static GiftBannerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cl_gift;
      ConstraintLayout clGift = ViewBindings.findChildViewById(rootView, id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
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

      id = R.id.tv_title_name;
      AppCompatTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AutoMarqueeTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root is cast to
      // ConstraintLayout, and any other root type throws ClassCastException.
      return new GiftBannerBinding((ConstraintLayout) rootView, clGift, ivClose, ivGift, svgaBg,
          tvSend, tvTips, tvTitle, tvTitleName, tvValue);
    }
    // getResourceName gives the full package:type/entry name of whichever id was assigned last.
    // For example, it names the tv_tips entry if tv_send was found but tv_tips was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the four required child views of the item_level_gift_pack_item layout, under a
 * ConstraintLayout root. inflate inflates the layout without attaching it, optionally adds it to
 * the parent, and passes it to bind. bind looks up iv_gift, tv_gift_name, tv_remain_time and
 * v_gift_bg in that order, and throws on the first one that is missing.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;

public final class LevelGiftPackItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvRemainTime;

  /**
   * This is bound from v_gift_bg and typed as AppCompatImageView, so the view under that id must
   * be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView vGiftBg;

  public LevelGiftPackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivGift, @NonNull TextView tvGiftName, @NonNull TextView tvRemainTime,
      @NonNull AppCompatImageView vGiftBg) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvRemainTime = tvRemainTime;
    this.vGiftBg = vGiftBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelGiftPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root that bind needs.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_level_gift_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelGiftPackItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order. Example: if both tv_remain_time and v_gift_bg are missing, id
    // holds R.id.tv_remain_time when the block is left, and only that name appears in the message.
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.v_gift_bg;
      AppCompatImageView vGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (vGiftBg == null) {
        break missingId;
      }

      // tvGiftName and tvRemainTime are both TextView, so their argument order matters. Swapping
      // them would compile but put each view in the other's field.
      return new LevelGiftPackItemBinding((ConstraintLayout) rootView, ivGift, tvGiftName,
          tvRemainTime, vGiftBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

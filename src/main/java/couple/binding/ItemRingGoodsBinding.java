/*
 * Binds the item_ring_goods layout through the application's R class rather than the couple
 * module's. inflate creates the row and passes the root to bind. bind finds four views in order
 * and fails on the first missing id with a NullPointerException that names it.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Typed references to the views of item_ring_goods (written for this build, in the form of a generated view binding).
 */
public final class ItemRingGoodsBinding implements ViewBinding {
  /**
   * Public, unlike the private root in the other bindings here, so callers may read it directly as
   * well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivRing;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final ImageView goodsUsingIv;

  /**
   * Public, so a binding can also be built from views found elsewhere; that path skips bind's
   * lookups and the not-null checks they make.
   */
  public ItemRingGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView ivRing,
      @NonNull TextView tvDate,
      @NonNull TextView btnUse,
      @NonNull ImageView goodsUsingIv) {
    this.rootView = rootView;
    this.ivRing = ivRing;
    this.tvDate = tvDate;
    this.btnUse = btnUse;
    this.goodsUsingIv = goodsUsingIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.item_ring_goods and the ids below resolve against com.lanlatix.alrivio.R, so the
    // layout must belong to that package's resources.
    View root = inflater.inflate(R.layout.item_ring_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on break id names the view that was missing; with
    // several missing, iv_ring comes first.
    missingId: {
      id = R.id.iv_ring;
      NetworkImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.btn_use;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.goods_using_iv;
      ImageView goodsUsingIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsUsingIv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout, or it throws
      // ClassCastException.
      return new ItemRingGoodsBinding((LinearLayout) rootView, ivRing, tvDate, btnUse, goodsUsingIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

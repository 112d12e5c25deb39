/*
 * Binds the item_good layout, whose root is a ConstraintLayout, to eleven child views, several of
 * which are custom classes such as CommonButton, ExclusiveLabelView and NetworkImageView. inflate
 * builds the tree from a LayoutInflater and passes its root to bind; bind can also be used alone
 * on an existing root. bind looks up every id in the declared order and returns a populated
 * instance only when all eleven are present, otherwise it throws with the name of the first one it
 * could not find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.store.R;
import com.lanlatix.alrivio.store.view.ExclusiveLabelView;

public final class GoodItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnBuy;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final AppCompatTextView btnPreview;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final ExclusiveLabelView exclusiveLabel;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final AppCompatTextView tvCustomized;

  @NonNull
  public final AppCompatTextView tvOriginPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  public GoodItemBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnBuy,
      @NonNull ImageView btnExpand, @NonNull AppCompatTextView btnPreview,
      @NonNull AppCompatTextView btnSend, @NonNull ExclusiveLabelView exclusiveLabel,
      @NonNull NetworkImageView ivIcon, @NonNull NetworkImageView ivTheme,
      @NonNull AppCompatTextView tvCustomized, @NonNull AppCompatTextView tvOriginPrice,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvRemainTime) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnExpand = btnExpand;
    this.btnPreview = btnPreview;
    this.btnSend = btnSend;
    this.exclusiveLabel = exclusiveLabel;
    this.ivIcon = ivIcon;
    this.ivTheme = ivTheme;
    this.tvCustomized = tvCustomized;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root while parent, when given,
    // supplies layout params; bind then gets that root rather than parent.
    View root = inflater.inflate(R.layout.item_good, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_buy;
      // findChildViewById is generic, so the result is cast to CommonButton on assignment; a view
      // of another class under btn_buy fails with ClassCastException here instead of producing
      // null and the missing-view message.
      CommonButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      AppCompatTextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.exclusive_label;
      // The label is kept as one ExclusiveLabelView; its own children are not resolved here, so
      // any inner views must be reached through that object.
      ExclusiveLabelView exclusiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLabel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // ivIcon and ivTheme share the NetworkImageView type and differ only by id, so swapping the
      // ids in the layout would bind them the wrong way round without any error.
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.tv_customized;
      AppCompatTextView tvCustomized = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomized == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      AppCompatTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Last of the eleven lookups; the return below is reached only when every earlier check
      // passed.
      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GoodItemBinding((ConstraintLayout) rootView, btnBuy, btnExpand, btnPreview, btnSend,
          exclusiveLabel, ivIcon, ivTheme, tvCustomized, tvOriginPrice, tvPrice, tvRemainTime);
    }
    // getResourceName yields the package:type/entry name of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

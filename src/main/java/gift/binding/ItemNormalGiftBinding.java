/*
 * Binds the item_normal_gift layout: a ConstraintLayout holding a gift icon, name and price texts,
 * network and SVGA frame views, horizontal and vertical corner-mark groups, two combo views, a
 * combo mask, a lock view and an image view. inflate builds the tree and optionally attaches it.
 * bind then resolves twelve child ids in a fixed order and either returns a binding holding all of
 * them or throws for the first one it cannot find. The fields are final and set once in the
 * constructor, so a binding stays tied to the views of one inflated item.
 */
package gift.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.gift.R;
import com.lanlatix.alrivio.gift.widget.GiftCornerMarkGroup;
import com.lanlatix.alrivio.gift.widget.GiftCornerMarkHorizontalGroup;
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView;
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * View binding for the {@code item_normal_gift} layout.
 */
public final class ItemNormalGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as plain View, so the assignment in bind accepts whatever view class the layout declares
   * for combo_mask.
   */
  @NonNull
  public final View comboMask;

  @NonNull
  public final GiftCornerMarkHorizontalGroup cornerMarkHorizontalGroup;

  /**
   * Typed as GiftCornerMarkGroup, while its neighbour uses GiftCornerMarkHorizontalGroup. The
   * generic lookup result is cast at assignment, so a layout that declares a different class for
   * this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final GiftCornerMarkGroup cornerMarkVerticalGroup;

  @NonNull
  public final NetworkImageView giftFrameNet;

  @NonNull
  public final WenextSvgaView giftFrameSvga;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final JackpotSendGiftComboView jackpotSendGiftComboView;

  @NonNull
  public final AppCompatImageView mineIv;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final View upgradeableLock;

  /**
   * Stores the views exactly as given. Code that calls this constructor directly instead of bind
   * must pass non-null views from the same item tree.
   */
  public ItemNormalGiftBinding(@NonNull ConstraintLayout rootView, @NonNull View comboMask,
      @NonNull GiftCornerMarkHorizontalGroup cornerMarkHorizontalGroup,
      @NonNull GiftCornerMarkGroup cornerMarkVerticalGroup,
      @NonNull NetworkImageView giftFrameNet, @NonNull WenextSvgaView giftFrameSvga,
      @NonNull NetworkImageView icon,
      @NonNull JackpotSendGiftComboView jackpotSendGiftComboView,
      @NonNull AppCompatImageView mineIv, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView price, @NonNull SendGiftComboView sendGiftComboView,
      @NonNull View upgradeableLock) {
    this.root = rootView;
    this.comboMask = comboMask;
    this.cornerMarkHorizontalGroup = cornerMarkHorizontalGroup;
    this.cornerMarkVerticalGroup = cornerMarkVerticalGroup;
    this.giftFrameNet = giftFrameNet;
    this.giftFrameSvga = giftFrameSvga;
    this.icon = icon;
    this.jackpotSendGiftComboView = jackpotSendGiftComboView;
    this.mineIv = mineIv;
    this.name = name;
    this.price = price;
    this.sendGiftComboView = sendGiftComboView;
    this.upgradeableLock = upgradeableLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNormalGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root receives LayoutParams suited to
    // parent. If attachToParent is true, the root is then added with addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_normal_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id always holds the id being searched. If icon is present but
   * jackpot_send_gift_combo_view is not, id ends as R.id.jackpot_send_gift_combo_view, and mine_iv
   * through view_upgradeable_lock are never searched.
   */
  @NonNull
  public static ItemNormalGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.combo_mask;
      View comboMask = ViewBindings.findChildViewById(rootView, id);
      if (comboMask == null) {
        break missingId;
      }

      id = R.id.corner_mark_horizontal_group;
      GiftCornerMarkHorizontalGroup cornerMarkHorizontalGroup = ViewBindings.findChildViewById(rootView, id);
      if (cornerMarkHorizontalGroup == null) {
        break missingId;
      }

      id = R.id.corner_mark_vertical_group;
      GiftCornerMarkGroup cornerMarkVerticalGroup = ViewBindings.findChildViewById(rootView, id);
      if (cornerMarkVerticalGroup == null) {
        break missingId;
      }

      id = R.id.gift_frame_net;
      NetworkImageView giftFrameNet = ViewBindings.findChildViewById(rootView, id);
      if (giftFrameNet == null) {
        break missingId;
      }

      id = R.id.gift_frame_svga;
      WenextSvgaView giftFrameSvga = ViewBindings.findChildViewById(rootView, id);
      if (giftFrameSvga == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.jackpot_send_gift_combo_view;
      JackpotSendGiftComboView jackpotSendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (jackpotSendGiftComboView == null) {
        break missingId;
      }

      id = R.id.mine_iv;
      AppCompatImageView mineIv = ViewBindings.findChildViewById(rootView, id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      // The layout id view_upgradeable_lock feeds the field upgradeableLock, so renaming the id in
      // the layout also means changing this constant.
      id = R.id.view_upgradeable_lock;
      View upgradeableLock = ViewBindings.findChildViewById(rootView, id);
      if (upgradeableLock == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The root cast to ConstraintLayout comes last,
      // so a wrong root type is reported only when every child exists.
      return new ItemNormalGiftBinding((ConstraintLayout) rootView, comboMask,
          cornerMarkHorizontalGroup, cornerMarkVerticalGroup, giftFrameNet, giftFrameSvga, icon,
          jackpotSendGiftComboView, mineIv, name, price, sendGiftComboView, upgradeableLock);
    }
    // Converts the failing numeric id into its resource name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

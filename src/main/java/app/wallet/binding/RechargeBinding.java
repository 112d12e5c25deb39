/*
 * Gathers typed references to the twenty child views of a recharge page under a root
 * ConstraintLayout: a banner, balance and coin count texts, two merchant entry buttons, FAQ views,
 * a recharge list, and two channel containers. bind is the only path shown from a view tree to a
 * binding: it runs twenty lookups by id, leaves at the first one returning null, and turns that id
 * into an exception; otherwise it passes every view plus the cast root to the constructor. No
 * inflate method exists, so the view tree must come from elsewhere, and all fields are final once
 * bound.
 */
package app.wallet.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.youth.banner.Banner;
import com.lanlatix.alrivio.wallet.R;

public final class RechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatTextView coinMerchantEntry;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final ConstraintLayout googleRechargeTitleLayout;

  @NonNull
  public final ConstraintLayout lightColourLayout;

  /**
   * Of the two channel containers this one is a ConstraintLayout, while webChannelLayout below is
   * a FrameLayout; the layout's view classes must match these field types.
   */
  @NonNull
  public final ConstraintLayout nativeChannelLayout;

  @NonNull
  public final FrameLayout webChannelLayout;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final ImageView googleWalletIcon;

  /**
   * Required just like coinMerchantEntry; both are looked up and neither may be absent for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatTextView oldCoinMerchantEntry;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final AppCompatTextView coinCount;

  @NonNull
  public final AppCompatTextView entertainmentCoinCount;

  /**
   * Declared as the custom AutoMarqueeTextView rather than AppCompatTextView, as is merchantDesc,
   * so a plain text view under either id fails the lookup's cast.
   */
  @NonNull
  public final AutoMarqueeTextView entertainmentDesc;

  @NonNull
  public final AppCompatTextView faqTitle;

  @NonNull
  public final AppCompatTextView merchantCoinCount;

  @NonNull
  public final AutoMarqueeTextView merchantDesc;

  @NonNull
  public final AppCompatTextView rechargeBy;

  @NonNull
  public final View faqClickArea;

  /**
   * Many parameters share a type, seven AppCompatTextView, three ImageView, four ConstraintLayout
   * besides the root and two AutoMarqueeTextView, so a positional swap among them compiles
   * silently; keep this order in step with the call at the end of bind.
   */
  public RechargeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull AppCompatTextView coinMerchantEntry, @NonNull ConstraintLayout balanceLayout,
      @NonNull ConstraintLayout googleRechargeTitleLayout,
      @NonNull ConstraintLayout lightColourLayout, @NonNull ConstraintLayout nativeChannelLayout,
      @NonNull FrameLayout webChannelLayout, @NonNull ImageView coinIcon,
      @NonNull ImageView faqIcon, @NonNull ImageView googleWalletIcon,
      @NonNull AppCompatTextView oldCoinMerchantEntry, @NonNull RecyclerView rechargeList,
      @NonNull AppCompatTextView coinCount, @NonNull AppCompatTextView entertainmentCoinCount,
      @NonNull AutoMarqueeTextView entertainmentDesc, @NonNull AppCompatTextView faqTitle,
      @NonNull AppCompatTextView merchantCoinCount, @NonNull AutoMarqueeTextView merchantDesc,
      @NonNull AppCompatTextView rechargeBy, @NonNull View faqClickArea) {
    this.rootView = rootView;
    this.banner = banner;
    this.coinMerchantEntry = coinMerchantEntry;
    this.balanceLayout = balanceLayout;
    this.googleRechargeTitleLayout = googleRechargeTitleLayout;
    this.lightColourLayout = lightColourLayout;
    this.nativeChannelLayout = nativeChannelLayout;
    this.webChannelLayout = webChannelLayout;
    this.coinIcon = coinIcon;
    this.faqIcon = faqIcon;
    this.googleWalletIcon = googleWalletIcon;
    this.oldCoinMerchantEntry = oldCoinMerchantEntry;
    this.rechargeList = rechargeList;
    this.coinCount = coinCount;
    this.entertainmentCoinCount = entertainmentCoinCount;
    this.entertainmentDesc = entertainmentDesc;
    this.faqTitle = faqTitle;
    this.merchantCoinCount = merchantCoinCount;
    this.merchantDesc = merchantDesc;
    this.rechargeBy = rechargeBy;
    this.faqClickArea = faqClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of id name, from banner to view_faq_click_area. Every view
    // is required, so a layout lacking any one, such as old_btn_coin_merchant_entry, makes bind
    // throw instead of returning a partial binding.
    missingId: {
      id = R.id.banner;
      // findChildViewById returns its generic type, so the result is cast to Banner here; a view
      // of another class under this id throws ClassCastException rather than giving null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_coin_merchant_entry;
      AppCompatTextView coinMerchantEntry = ViewBindings.findChildViewById(rootView, id);
      if (coinMerchantEntry == null) {
        break missingId;
      }

      id = R.id.cl_balance;
      ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.cl_google_recharge_title;
      ConstraintLayout googleRechargeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleRechargeTitleLayout == null) {
        break missingId;
      }

      id = R.id.cl_light_colour;
      ConstraintLayout lightColourLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightColourLayout == null) {
        break missingId;
      }

      id = R.id.cl_native_channel;
      ConstraintLayout nativeChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeChannelLayout == null) {
        break missingId;
      }

      // This lookup expects a FrameLayout; a ConstraintLayout under fl_web_channel would fail the
      // cast, unlike the channel lookup just above.
      id = R.id.fl_web_channel;
      FrameLayout webChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (webChannelLayout == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.iv_google_wallet;
      ImageView googleWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleWalletIcon == null) {
        break missingId;
      }

      id = R.id.old_btn_coin_merchant_entry;
      AppCompatTextView oldCoinMerchantEntry = ViewBindings.findChildViewById(rootView, id);
      if (oldCoinMerchantEntry == null) {
        break missingId;
      }

      id = R.id.rv_recharge_list;
      RecyclerView rechargeList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeList == null) {
        break missingId;
      }

      // tv_coin_count sorts before tv_entertainment_coin_count, so if both are absent, only
      // tv_coin_count is named in the exception.
      id = R.id.tv_coin_count;
      AppCompatTextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.tv_entertainment_coin_count;
      AppCompatTextView entertainmentCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_entertainment_desc;
      AutoMarqueeTextView entertainmentDesc = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentDesc == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      AppCompatTextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.tv_merchant_coin_count;
      AppCompatTextView merchantCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (merchantCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_merchant_desc;
      AutoMarqueeTextView merchantDesc = ViewBindings.findChildViewById(rootView, id);
      if (merchantDesc == null) {
        break missingId;
      }

      id = R.id.tv_recharge_by;
      AppCompatTextView rechargeBy = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBy == null) {
        break missingId;
      }

      id = R.id.view_faq_click_area;
      View faqClickArea = ViewBindings.findChildViewById(rootView, id);
      if (faqClickArea == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other class throws
      // ClassCastException even when all twenty children were found.
      return new RechargeBinding((ConstraintLayout) rootView, banner, coinMerchantEntry,
          balanceLayout, googleRechargeTitleLayout, lightColourLayout, nativeChannelLayout,
          webChannelLayout, coinIcon, faqIcon, googleWalletIcon, oldCoinMerchantEntry, rechargeList,
          coinCount, entertainmentCoinCount, entertainmentDesc, faqTitle, merchantCoinCount,
          merchantDesc, rechargeBy, faqClickArea);
    }
    // Reached only by break, with id holding the first lookup that returned null; getResourceName
    // makes that number readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

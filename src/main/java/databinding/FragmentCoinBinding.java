/*
 * Collects sixteen views of the coin page, the root plus fifteen children, into one object. Both
 * inflate overloads end in bind, which looks the fifteen children up one by one under the root and
 * only then calls the public constructor. The first absent id aborts with a NullPointerException
 * naming it. All fields are public and final, so the references are fixed once the binding exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Typed references to the views of fragment_coin (written for this build, in the form of a generated view binding).
 */
public final class FragmentCoinBinding implements ViewBinding {
  /**
   * Public, so the root is reachable both as this field and through getRoot; both give the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final LinearLayout lightColourLayout;

  @NonNull
  public final TextView entertainmentCoinCount;

  @NonNull
  public final TextView entertainmentDesc;

  @NonNull
  public final TextView merchantCoinCount;

  @NonNull
  public final TextView merchantDesc;

  @NonNull
  public final LinearLayout coinMerchantEntry;

  @NonNull
  public final LinearLayout oldCoinMerchantEntry;

  @NonNull
  public final TextView faqClickArea;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout nativeChannelLayout;

  @NonNull
  public final LinearLayout googleRechargeTitleLayout;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final FrameLayout webChannelLayout;

  public FragmentCoinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCoin,
      @NonNull TextView tvCoinCount,
      @NonNull LinearLayout lightColourLayout,
      @NonNull TextView entertainmentCoinCount,
      @NonNull TextView entertainmentDesc,
      @NonNull TextView merchantCoinCount,
      @NonNull TextView merchantDesc,
      @NonNull LinearLayout coinMerchantEntry,
      @NonNull LinearLayout oldCoinMerchantEntry,
      @NonNull TextView faqClickArea,
      @NonNull Banner banner,
      @NonNull LinearLayout nativeChannelLayout,
      @NonNull LinearLayout googleRechargeTitleLayout,
      @NonNull RecyclerView rechargeList,
      @NonNull FrameLayout webChannelLayout) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCoinCount = tvCoinCount;
    this.lightColourLayout = lightColourLayout;
    this.entertainmentCoinCount = entertainmentCoinCount;
    this.entertainmentDesc = entertainmentDesc;
    this.merchantCoinCount = merchantCoinCount;
    this.merchantDesc = merchantDesc;
    this.coinMerchantEntry = coinMerchantEntry;
    this.oldCoinMerchantEntry = oldCoinMerchantEntry;
    this.faqClickArea = faqClickArea;
    this.banner = banner;
    this.nativeChannelLayout = nativeChannelLayout;
    this.googleRechargeTitleLayout = googleRechargeTitleLayout;
    this.rechargeList = rechargeList;
    this.webChannelLayout = webChannelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater drops the root's layout_ attributes and the returned
   * root has no layout parameters until it is added somewhere.
   */
  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the inflated LinearLayout itself;
    // when attachToParent is true the code adds it to parent afterwards, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the first view that
    // was not found.
    int id;
    // Fifteen lookups run in field order inside this labelled block; a null result breaks out to
    // the throw below, while a full run returns from inside the block so the throw is never
    // reached.
    missingId: {
      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.light_colour_layout;
      LinearLayout lightColourLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightColourLayout == null) {
        break missingId;
      }

      id = R.id.entertainment_coin_count;
      TextView entertainmentCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentCoinCount == null) {
        break missingId;
      }

      id = R.id.entertainment_desc;
      TextView entertainmentDesc = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentDesc == null) {
        break missingId;
      }

      id = R.id.merchant_coin_count;
      TextView merchantCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (merchantCoinCount == null) {
        break missingId;
      }

      id = R.id.merchant_desc;
      TextView merchantDesc = ViewBindings.findChildViewById(rootView, id);
      if (merchantDesc == null) {
        break missingId;
      }

      id = R.id.coin_merchant_entry;
      LinearLayout coinMerchantEntry = ViewBindings.findChildViewById(rootView, id);
      if (coinMerchantEntry == null) {
        break missingId;
      }

      id = R.id.old_coin_merchant_entry;
      LinearLayout oldCoinMerchantEntry = ViewBindings.findChildViewById(rootView, id);
      if (oldCoinMerchantEntry == null) {
        break missingId;
      }

      id = R.id.faq_click_area;
      TextView faqClickArea = ViewBindings.findChildViewById(rootView, id);
      if (faqClickArea == null) {
        break missingId;
      }

      // Banner is a third-party view; the generic result of findChildViewById is cast to it on
      // assignment, so a view with this id but another class would throw ClassCastException rather
      // than return null.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.native_channel_layout;
      LinearLayout nativeChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeChannelLayout == null) {
        break missingId;
      }

      id = R.id.google_recharge_title_layout;
      LinearLayout googleRechargeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleRechargeTitleLayout == null) {
        break missingId;
      }

      id = R.id.recharge_list;
      RecyclerView rechargeList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.web_channel_layout;
      FrameLayout webChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (webChannelLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root must be a LinearLayout
      // for the cast to succeed.
      return new FragmentCoinBinding((LinearLayout) rootView, ivCoin, tvCoinCount, lightColourLayout, entertainmentCoinCount, entertainmentDesc, merchantCoinCount, merchantDesc, coinMerchantEntry, oldCoinMerchantEntry, faqClickArea, banner, nativeChannelLayout, googleRechargeTitleLayout, rechargeList, webChannelLayout);
    }
    // Turns the numeric id into its resource name, such as <package>:id/faq_click_area when that
    // lookup failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

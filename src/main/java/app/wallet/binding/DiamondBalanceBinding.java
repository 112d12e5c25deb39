/*
 * Holds typed references to the views of a diamond balance panel under a root ConstraintLayout, so
 * callers reach them without repeated id lookups. The static bind looks up each required child in
 * a fixed order and either returns a binding with all eight references or throws naming the first
 * absent id. There is no inflate method, so the caller must pass an already inflated view tree;
 * every field is final, so a binding never changes once built.
 */
package app.wallet.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.wallet.R;

public final class DiamondBalanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout diamondBalanceLayout;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final RecyclerView diamondList;

  @NonNull
  public final AppCompatTextView diamondCount;

  @NonNull
  public final AppCompatTextView faqTitle;

  @NonNull
  public final View faqClickArea;

  /**
   * Stores the arguments as given without checking them. coinIcon and faqIcon are both ImageView,
   * and diamondCount and faqTitle are both AppCompatTextView, so swapping either pair still
   * compiles; argument order must match the parameter list.
   */
  public DiamondBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout diamondBalanceLayout, @NonNull ImageView coinIcon,
      @NonNull ImageView faqIcon, @NonNull RecyclerView diamondList,
      @NonNull AppCompatTextView diamondCount, @NonNull AppCompatTextView faqTitle,
      @NonNull View faqClickArea) {
    this.rootView = rootView;
    this.diamondBalanceLayout = diamondBalanceLayout;
    this.coinIcon = coinIcon;
    this.faqIcon = faqIcon;
    this.diamondList = diamondList;
    this.diamondCount = diamondCount;
    this.faqTitle = faqTitle;
    this.faqClickArea = faqClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported: if iv_coin and iv_faq are both absent, id still
    // holds R.id.iv_coin when the block is left, so only that name appears and iv_faq is never
    // looked up.
    missingId: {
      id = R.id.cl_diamond_balance;
      ConstraintLayout diamondBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (diamondBalanceLayout == null) {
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

      id = R.id.rv_diamond_list;
      RecyclerView diamondList = ViewBindings.findChildViewById(rootView, id);
      if (diamondList == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      AppCompatTextView diamondCount = ViewBindings.findChildViewById(rootView, id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      AppCompatTextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.view_faq_click_area;
      View faqClickArea = ViewBindings.findChildViewById(rootView, id);
      if (faqClickArea == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root throws
      // ClassCastException even when every child was found.
      return new DiamondBalanceBinding((ConstraintLayout) rootView, diamondBalanceLayout, coinIcon,
          faqIcon, diamondList, diamondCount, faqTitle, faqClickArea);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the exception message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

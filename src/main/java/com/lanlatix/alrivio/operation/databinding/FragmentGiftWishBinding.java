/*
 * Wraps an inflated fragment_gift_wish layout with a LinearLayout root: a close image, a title, a
 * multiple-choice hint, the gift RecyclerView and a send button. Callers either use an inflate
 * overload or bind a view they have already inflated, and both paths end in bind. bind finds the
 * five children and builds the binding, or throws a NullPointerException naming the first missing
 * ID.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.operation.R;

/**
 * The views of fragment_gift_wish that the code binds.
 */
public final class FragmentGiftWishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCanMultipleChoices;

  @NonNull
  public final RecyclerView rvGiftWish;

  @NonNull
  public final TextView btnSend;

  /**
   * Private: only bind builds it, so each public view field is set once and is never null.
   */
  private FragmentGiftWishBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvCanMultipleChoices, @NonNull RecyclerView rvGiftWish, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvCanMultipleChoices = tvCanMultipleChoices;
    this.rvGiftWish = rvGiftWish;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false and the code adds the view itself, so the root
    // is attached at most once.
    View root = inflater.inflate(R.layout.fragment_gift_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWishBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the throw. id then
    // holds the ID of the failed lookup, for example rv_gift_wish when the RecyclerView is absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_can_multiple_choices;
      TextView tvCanMultipleChoices = ViewBindings.findChildViewById(rootView, id);
      if (tvCanMultipleChoices == null) {
        break missingId;
      }

      id = R.id.rv_gift_wish;
      RecyclerView rvGiftWish = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftWish == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      return new FragmentGiftWishBinding((LinearLayout) rootView, ivClose, tvTitle, tvCanMultipleChoices, rvGiftWish, btnSend);
    }
    // getResourceName turns the int ID into its full resource name for the message, using the root
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

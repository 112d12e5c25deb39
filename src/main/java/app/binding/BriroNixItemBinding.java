/*
 * Holds typed references to the views of the layout_gift_wish_item layout: a network image, a
 * background image, a selection mark, a completion text and a border view under a ConstraintLayout
 * root. inflate builds the view tree unattached, adds it to the parent itself when asked, and
 * hands it to bind. bind looks up each child by ID in a fixed order and either returns a binding
 * holding all five or throws naming the first ID it could not find.
 */
package app.binding;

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
import com.lanlatix.alrivio.operation.R;

public final class BriroNixItemBinding implements ViewBinding {
  public final @NonNull ConstraintLayout root;

  public final @NonNull NetworkImageView ivGift;

  public final @NonNull AppCompatImageView ivGiftBg;

  public final @NonNull AppCompatImageView ivSelectMark;

  public final @NonNull AppCompatTextView tvCompleted;

  /**
   * Bound to the view_gift_wish_selected_border ID; the field name and the ID name differ.
   */
  public final @NonNull View viewBriroNixSelectedBorder;

  public BriroNixItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView ivGift,
      @NonNull AppCompatImageView ivGiftBg, @NonNull AppCompatImageView ivSelectMark,
      @NonNull AppCompatTextView tvCompleted, @NonNull View viewBriroNixSelectedBorder) {
    this.root = root;
    this.ivGift = ivGift;
    this.ivGiftBg = ivGiftBg;
    this.ivSelectMark = ivSelectMark;
    this.tvCompleted = tvCompleted;
    this.viewBriroNixSelectedBorder = viewBriroNixSelectedBorder;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return root;
  }

  public static @NonNull BriroNixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated layout root itself rather than the parent, so bind
    // receives the item root; when attachToParent is true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_gift_wish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull BriroNixItemBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the missing view; for example,
    // if iv_gift is found but iv_gift_bg is not, the message reports iv_gift_bg.
    int id;
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg;
      AppCompatImageView ivGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBg == null) {
        break missingId;
      }

      id = R.id.iv_select_mark;
      AppCompatImageView ivSelectMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMark == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      AppCompatTextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.view_gift_wish_selected_border;
      View viewBriroNixSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBriroNixSelectedBorder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new BriroNixItemBinding((ConstraintLayout) rootView, ivGift, ivGiftBg, ivSelectMark,
          tvCompleted, viewBriroNixSelectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

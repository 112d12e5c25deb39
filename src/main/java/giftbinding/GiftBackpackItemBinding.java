/*
 * Holds the views of the item_gift_backpack layout: a ConstraintLayout root, three network images
 * and four text views. The constructor is private, so bind is the only way to build one, and it
 * does so only after finding every child by id. inflate creates the view tree and passes it to
 * bind; the root stays private and is reached through getRoot.
 */
package giftbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.gift.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** View binding of layout item_gift_backpack. */
public final class GiftBackpackItemBinding implements ViewBinding {
  /**
   * Kept private, unlike the child fields; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final NetworkImageView themeIcon;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvLeftTime;

  @NonNull
  public final AppCompatTextView validDay;

  @NonNull
  public final AppCompatTextView tvExpValue;

  @NonNull
  public final NetworkImageView ivMark;

  /**
   * Each argument comes from a non-null lookup in bind, which keeps the NonNull annotations true.
   */
  private GiftBackpackItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView icon, @NonNull NetworkImageView themeIcon, @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvLeftTime, @NonNull AppCompatTextView validDay, @NonNull AppCompatTextView tvExpValue, @NonNull NetworkImageView ivMark) {
    this.rootView = rootView;
    this.icon = icon;
    this.themeIcon = themeIcon;
    this.tvCount = tvCount;
    this.tvLeftTime = tvLeftTime;
    this.validDay = validDay;
    this.tvExpValue = tvExpValue;
    this.ivMark = ivMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBackpackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBackpackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets the parent provide layout params without adding the view
    // twice.
    View root = inflater.inflate(R.layout.item_gift_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftBackpackItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order, icon through iv_mark; the first null breaks out with id left
    // at that view's id.
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.theme_icon;
      NetworkImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      AppCompatTextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.valid_day;
      AppCompatTextView validDay = ViewBindings.findChildViewById(rootView, id);
      if (validDay == null) {
        break missingId;
      }

      id = R.id.tv_exp_value;
      AppCompatTextView tvExpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpValue == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      NetworkImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast fails if the layout's root is not a
      // ConstraintLayout.
      return new GiftBackpackItemBinding((ConstraintLayout) rootView, icon, themeIcon, tvCount, tvLeftTime, validDay, tvExpValue, ivMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even if later ones are also absent, since the lookups
    // stop at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

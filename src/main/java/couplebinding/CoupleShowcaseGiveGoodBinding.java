/*
 * Inflates or wraps item_couple_showcase_give_good and resolves three children, ivGood, goldText
 * and countText, under its LinearLayout root. bind looks them up in that order and stops at the
 * first one missing, naming it in a NullPointerException. A binding is built only when all three
 * exist.
 */
package couplebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** One good given to the couple: its picture, its coin value and how many (CoupleShowcaseGiveGoodViewBinder). */
public final class CoupleShowcaseGiveGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGood;

  @NonNull
  public final AppCompatTextView goldText;

  @NonNull
  public final AppCompatTextView countText;

  private CoupleShowcaseGiveGoodBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivGood, @NonNull AppCompatTextView goldText, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.ivGood = ivGood;
    this.goldText = goldText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleShowcaseGiveGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the root take layout params from it, while attachToParent decides
   * whether the row is added. A true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static CoupleShowcaseGiveGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_couple_showcase_give_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleShowcaseGiveGoodBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported: if gold_text and count_text are both
    // absent, the break happens at gold_text, and the message names it.
    missingId: {
      id = R.id.iv_good;
      NetworkImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.gold_text;
      AppCompatTextView goldText = ViewBindings.findChildViewById(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new CoupleShowcaseGiveGoodBinding((LinearLayout) rootView, ivGood, goldText, countText);
    }
    // The message is the fixed prefix plus the full resource name, so it ends in id/count_text
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an inflated view tree, rooted at a ConstraintLayout, that holds three container sections,
 * a coin icon, an amount RecyclerView, two texts for a modify section, a postpone text and two
 * CommonButton views for pay and cancel. bind is the only factory. It resolves ten child ids in
 * order, stops at the first that is absent and reports it in a NullPointerException. Otherwise it
 * passes all the views to the constructor. The fields are final, so the binding stays fixed to one
 * view tree.
 */
package gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.gift.R;

/**
 * View binding for a layout with postpone and modify sections and pay and cancel buttons.
 */
public final class PostponePayDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Looked up independently. bind finds payBtn and cancelBtn anywhere under the root and does not
   * check that they sit inside this layout.
   */
  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final ConstraintLayout modifyLayout;

  @NonNull
  public final ConstraintLayout postponeLayout;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final RecyclerView moneyRecycler;

  /**
   * Looked up with R.id.tvCancel, a camelCase id unlike the snake_case ids around it, so the
   * constant must match the layout's spelling exactly.
   */
  @NonNull
  public final CommonButton cancelBtn;

  @NonNull
  public final AppCompatTextView modifyCoinText;

  @NonNull
  public final AppCompatTextView modifyTitleText;

  /**
   * Bound from R.id.tvPay and typed as CommonButton, so the layout must declare that class for
   * this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonButton payBtn;

  @NonNull
  public final AppCompatTextView postponeText;

  /**
   * Stores the views without validation, so direct callers must pass non-null views from one tree.
   */
  public PostponePayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull ConstraintLayout modifyLayout,
      @NonNull ConstraintLayout postponeLayout, @NonNull AppCompatImageView coinIcon,
      @NonNull RecyclerView moneyRecycler, @NonNull CommonButton cancelBtn,
      @NonNull AppCompatTextView modifyCoinText, @NonNull AppCompatTextView modifyTitleText,
      @NonNull CommonButton payBtn, @NonNull AppCompatTextView postponeText) {
    this.root = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.modifyLayout = modifyLayout;
    this.postponeLayout = postponeLayout;
    this.coinIcon = coinIcon;
    this.moneyRecycler = moneyRecycler;
    this.cancelBtn = cancelBtn;
    this.modifyCoinText = modifyCoinText;
    this.modifyTitleText = modifyTitleText;
    this.payBtn = payBtn;
    this.postponeText = postponeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each findChildViewById call searches rootView's descendants. If cl_bottom_btn, cl_modify and
   * cl_postpone exist but iv_coin does not, id holds R.id.iv_coin when the block exits, and
   * rv_money through tv_postpone are not searched.
   */
  @NonNull
  public static PostponePayDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_bottom_btn;
      ConstraintLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.cl_modify;
      ConstraintLayout modifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyLayout == null) {
        break missingId;
      }

      id = R.id.cl_postpone;
      ConstraintLayout postponeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postponeLayout == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.rv_money;
      RecyclerView moneyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moneyRecycler == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_modify_coin;
      AppCompatTextView modifyCoinText = ViewBindings.findChildViewById(rootView, id);
      if (modifyCoinText == null) {
        break missingId;
      }

      id = R.id.tv_modify_title;
      AppCompatTextView modifyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (modifyTitleText == null) {
        break missingId;
      }

      id = R.id.tvPay;
      CommonButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.tv_postpone;
      AppCompatTextView postponeText = ViewBindings.findChildViewById(rootView, id);
      if (postponeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The ConstraintLayout cast is the last check, so
      // a wrong root type surfaces as ClassCastException.
      return new PostponePayDialogBinding((ConstraintLayout) rootView, bottomBtnLayout,
          modifyLayout, postponeLayout, coinIcon, moneyRecycler, cancelBtn, modifyCoinText,
          modifyTitleText, payBtn, postponeText);
    }
    // The resource name of the failing id makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

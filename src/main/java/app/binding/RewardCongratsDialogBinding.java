/*
 * Gives typed access to a dialog layout with an OK button, a reward list, a heading and a body
 * text under a ConstraintLayout root. It offers only bind, so the layout is inflated elsewhere and
 * its root passed in. bind checks the four children in order and throws on the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.operation.R;

public final class RewardCongratsDialogBinding implements ViewBinding {
  public final @NonNull ConstraintLayout root;

  public final @NonNull AppCompatTextView btnOk;

  /**
   * The binding only holds this RecyclerView, so any adapter and layout manager have to be
   * attached by the caller.
   */
  public final @NonNull RecyclerView rvReward;

  public final @NonNull AppCompatTextView tvCongratulations;

  public final @NonNull AppCompatTextView tvContent;

  public RewardCongratsDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView btnOk, @NonNull RecyclerView rvReward,
      @NonNull AppCompatTextView tvCongratulations, @NonNull AppCompatTextView tvContent) {
    this.root = root;
    this.btnOk = btnOk;
    this.rvReward = rvReward;
    this.tvCongratulations = tvCongratulations;
    this.tvContent = tvContent;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return root;
  }

  public static @NonNull RewardCongratsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if btn_ok and rv_reward are both absent, only
      // btn_ok appears in the message because the block exits at the first failure.
      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rv_reward;
      RecyclerView rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.tv_congratulations;
      AppCompatTextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new RewardCongratsDialogBinding((ConstraintLayout) rootView, btnOk, rvReward,
          tvCongratulations, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to an apply button, a cancel text view, a title text view and a user
 * RecyclerView, all found under one ConstraintLayout root. The only entry point is bind. It takes
 * a view that was already inflated elsewhere, resolves the four children by id and passes them to
 * the constructor. There is no inflate method here.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.room.R;

public final class ApplyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton applyBtn;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final RecyclerView userRv;

  public ApplyListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton applyBtn,
      @NonNull AppCompatTextView cancelBtn, @NonNull AppCompatTextView titleTv,
      @NonNull RecyclerView userRv) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.cancelBtn = cancelBtn;
    this.titleTv = titleTv;
    this.userRv = userRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyListBinding bind(@NonNull View rootView) {
    // id always holds the most recent id looked up, so when a lookup fails and control breaks out
    // of the labeled block, the exception names exactly that view. If both cancel_btn and title_tv
    // are absent, only cancel_btn is reported because it is checked first.
    int id;
    missingId: {
      id = R.id.apply_btn;
      CommonButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_rv;
      RecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      return new ApplyListBinding((ConstraintLayout) rootView, applyBtn, cancelBtn, titleTv,
          userRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

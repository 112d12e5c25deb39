/*
 * Binds the seven child views of a recommended-follow page: a close image, a title, a RecyclerView
 * for the list, a finish button and three indicator views. Callers pass an already inflated root
 * to bind. bind checks each child by id and builds the instance only when all are present,
 * otherwise it throws for the first absent one.
 */
package account.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class RecommendFollowPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton finishBtn;

  @NonNull
  public final View indicatorOne;

  @NonNull
  public final View indicatorThree;

  @NonNull
  public final View indicatorTwo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView recommendFollowTitle;

  /**
   * rvFollow is taken straight from the layout. This binding sets no adapter or layout manager on
   * it, so the caller must do that before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvFollow;

  public RecommendFollowPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton finishBtn, @NonNull View indicatorOne, @NonNull View indicatorThree,
      @NonNull View indicatorTwo, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView recommendFollowTitle, @NonNull RecyclerView rvFollow) {
    this.rootView = rootView;
    this.finishBtn = finishBtn;
    this.indicatorOne = indicatorOne;
    this.indicatorThree = indicatorThree;
    this.indicatorTwo = indicatorTwo;
    this.ivClose = ivClose;
    this.recommendFollowTitle = recommendFollowTitle;
    this.rvFollow = rvFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFollowPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order finish_btn, indicator_one, indicator_three, indicator_two,
      // iv_close, recommend_follow_title, rv_follow. When several views are missing, the error
      // names the earliest in this order, for example finish_btn ahead of rv_follow.
      id = R.id.finish_btn;
      CommonButton finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.indicator_one;
      View indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = R.id.indicator_three;
      View indicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (indicatorThree == null) {
        break missingId;
      }

      id = R.id.indicator_two;
      View indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recommend_follow_title;
      AppCompatTextView recommendFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollowTitle == null) {
        break missingId;
      }

      id = R.id.rv_follow;
      RecyclerView rvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvFollow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException, only after all seven children were found.
      return new RecommendFollowPageBinding((ConstraintLayout) rootView, finishBtn, indicatorOne,
          indicatorThree, indicatorTwo, ivClose, recommendFollowTitle, rvFollow);
    }
    // The resource name is reported instead of the raw int so that the message reads as the layout
    // id, such as the one for rv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

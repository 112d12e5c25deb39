/*
 * Binds a ConstraintLayout root to six required children: a title, a finish button, a
 * FragmentContainerView and three indicator views. bind resolves them in a fixed order and builds
 * the holder only when all six are found. Otherwise it throws for the first missing id. Callers
 * inflate the layout themselves, because no inflate method is present here.
 */
package account.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ChooseGenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chooseGenderTitle;

  @NonNull
  public final CommonButton finishBtn;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final View indicatorOne;

  @NonNull
  public final View indicatorThree;

  @NonNull
  public final View indicatorTwo;

  public ChooseGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chooseGenderTitle, @NonNull CommonButton finishBtn,
      @NonNull FragmentContainerView fragmentContainer, @NonNull View indicatorOne,
      @NonNull View indicatorThree, @NonNull View indicatorTwo) {
    this.rootView = rootView;
    this.chooseGenderTitle = chooseGenderTitle;
    this.finishBtn = finishBtn;
    this.fragmentContainer = fragmentContainer;
    this.indicatorOne = indicatorOne;
    this.indicatorThree = indicatorThree;
    this.indicatorTwo = indicatorTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseGenderBinding bind(@NonNull View rootView) {
    // id is assigned on every break out of the labeled block, so the code after the block always
    // has a view to name.
    int id;
    missingId: {
      AppCompatTextView chooseGenderTitle = ViewBindings.findChildViewById(rootView, R.id.choose_gender_title);
      if (chooseGenderTitle == null) {
        id = R.id.choose_gender_title;
        break missingId;
      }
      CommonButton finishBtn = ViewBindings.findChildViewById(rootView, R.id.finish_btn);
      if (finishBtn == null) {
        id = R.id.finish_btn;
        break missingId;
      }
      // fragment_container is required like the rest, so a layout without the container fails here
      // before any fragment can be placed in it.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        id = R.id.fragment_container;
        break missingId;
      }
      View indicatorOne = ViewBindings.findChildViewById(rootView, R.id.indicator_one);
      if (indicatorOne == null) {
        id = R.id.indicator_one;
        break missingId;
      }
      // The indicators are looked up as one, three, two, not in numeric order. With indicator_two
      // and indicator_three both missing, the exception names indicator_three.
      View indicatorThree = ViewBindings.findChildViewById(rootView, R.id.indicator_three);
      if (indicatorThree == null) {
        id = R.id.indicator_three;
        break missingId;
      }
      View indicatorTwo = ViewBindings.findChildViewById(rootView, R.id.indicator_two);
      if (indicatorTwo == null) {
        id = R.id.indicator_two;
        break missingId;
      }
      // The cast to ConstraintLayout happens after all lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new ChooseGenderBinding((ConstraintLayout) rootView, chooseGenderTitle, finishBtn,
          fragmentContainer, indicatorOne, indicatorThree, indicatorTwo);
    }
    // The resource name, such as package:id/finish_btn, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the twelve child views of a gender-choice screen as public typed fields: a title, the
 * female and male images with their checked marks and tap areas, a finish button, a hint text and
 * three indicator views. Only bind is offered, so the caller passes a root view that is already
 * inflated. bind checks each child by id and builds the instance in one step. A missing child
 * stops binding with a NullPointerException that names its id, so a partly bound object never
 * exists.
 */
package account.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class GenderChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chooseGenderTitle;

  @NonNull
  public final ImageView femaleCheckedIv;

  @NonNull
  public final View femaleClickArea;

  @NonNull
  public final ImageView femaleIv;

  @NonNull
  public final CommonButton finishBtn;

  @NonNull
  public final AppCompatTextView genderModifyTip;

  @NonNull
  public final View indicatorOne;

  @NonNull
  public final View indicatorThree;

  @NonNull
  public final View indicatorTwo;

  @NonNull
  public final ImageView maleCheckedIv;

  @NonNull
  public final View maleClickArea;

  @NonNull
  public final ImageView maleIv;

  public GenderChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chooseGenderTitle, @NonNull ImageView femaleCheckedIv,
      @NonNull View femaleClickArea, @NonNull ImageView femaleIv, @NonNull CommonButton finishBtn,
      @NonNull AppCompatTextView genderModifyTip, @NonNull View indicatorOne,
      @NonNull View indicatorThree, @NonNull View indicatorTwo, @NonNull ImageView maleCheckedIv,
      @NonNull View maleClickArea, @NonNull ImageView maleIv) {
    this.rootView = rootView;
    this.chooseGenderTitle = chooseGenderTitle;
    this.femaleCheckedIv = femaleCheckedIv;
    this.femaleClickArea = femaleClickArea;
    this.femaleIv = femaleIv;
    this.finishBtn = finishBtn;
    this.genderModifyTip = genderModifyTip;
    this.indicatorOne = indicatorOne;
    this.indicatorThree = indicatorThree;
    this.indicatorTwo = indicatorTwo;
    this.maleCheckedIv = maleCheckedIv;
    this.maleClickArea = maleClickArea;
    this.maleIv = maleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.choose_gender_title;
      AppCompatTextView chooseGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseGenderTitle == null) {
        break missingId;
      }

      id = R.id.female_checked_iv;
      ImageView femaleCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (femaleCheckedIv == null) {
        break missingId;
      }

      id = R.id.female_click_area;
      View femaleClickArea = ViewBindings.findChildViewById(rootView, id);
      if (femaleClickArea == null) {
        break missingId;
      }

      id = R.id.female_iv;
      ImageView femaleIv = ViewBindings.findChildViewById(rootView, id);
      if (femaleIv == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      // findChildViewById returns the view cast to the declared type. A view with this id but of
      // another class therefore causes a ClassCastException here instead of the
      // NullPointerException below.
      CommonButton finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.gender_modify_tip;
      AppCompatTextView genderModifyTip = ViewBindings.findChildViewById(rootView, id);
      if (genderModifyTip == null) {
        break missingId;
      }

      id = R.id.indicator_one;
      View indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      // The lookup order follows the id names alphabetically, not the screen, so indicator_three
      // is checked before indicator_two. For example, if both are absent, the exception names
      // indicator_three, because that break happens first and id still holds it.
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

      id = R.id.male_checked_iv;
      ImageView maleCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (maleCheckedIv == null) {
        break missingId;
      }

      id = R.id.male_click_area;
      View maleClickArea = ViewBindings.findChildViewById(rootView, id);
      if (maleClickArea == null) {
        break missingId;
      }

      id = R.id.male_iv;
      ImageView maleIv = ViewBindings.findChildViewById(rootView, id);
      if (maleIv == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order, in which indicatorThree comes
      // before indicatorTwo. Swapping them still compiles, since both are View, but binds the
      // wrong indicators.
      return new GenderChooseBinding((ConstraintLayout) rootView, chooseGenderTitle,
          femaleCheckedIv, femaleClickArea, femaleIv, finishBtn, genderModifyTip, indicatorOne,
          indicatorThree, indicatorTwo, maleCheckedIv, maleClickArea, maleIv);
    }
    // This is reached only through a break. id then holds the last id assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

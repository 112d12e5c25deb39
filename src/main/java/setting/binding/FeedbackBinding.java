/*
 * Binds the feedback layout, R.layout.activity_feedback, to twenty final view fields: a
 * CommonButton, two EditTexts, a RecyclerView, three plain Views, a CommonTopBar and twelve
 * AppCompatTextViews. They sit under a ConstraintLayout root. inflate builds the tree and passes
 * it to bind. bind resolves every child by id in declaration order and then hands the results
 * positionally to the constructor. Any id with no matching view stops binding with a
 * NullPointerException that carries that id's resource name.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.setting.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnComplete;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etProblemDesc;

  @NonNull
  public final RecyclerView photoRv;

  /**
   * space1, space2 and space3 are typed as plain View, so only View methods are reachable through
   * them without a cast.
   */
  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  @NonNull
  public final View space3;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAppError;

  @NonNull
  public final AppCompatTextView tvAppeal;

  @NonNull
  public final AppCompatTextView tvChooseTypeTitle;

  @NonNull
  public final AppCompatTextView tvContactOptional;

  @NonNull
  public final AppCompatTextView tvContactTitle;

  @NonNull
  public final AppCompatTextView tvProblemDesTitle;

  @NonNull
  public final AppCompatTextView tvProblemDescNum;

  @NonNull
  public final AppCompatTextView tvRecharge;

  @NonNull
  public final AppCompatTextView tvSuggestion;

  @NonNull
  public final AppCompatTextView tvUploadPhotoOptional;

  @NonNull
  public final AppCompatTextView tvUploadPhotoTitle;

  /**
   * Parameters are positional and many share the type AppCompatTextView, so passing two of them in
   * swapped order compiles without error and binds the wrong views; bind is the caller that keeps
   * the order right.
   */
  public FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnComplete,
      @NonNull EditText etContact, @NonNull EditText etProblemDesc, @NonNull RecyclerView photoRv,
      @NonNull View space1, @NonNull View space2, @NonNull View space3,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvAppError,
      @NonNull AppCompatTextView tvAppeal, @NonNull AppCompatTextView tvChooseTypeTitle,
      @NonNull AppCompatTextView tvContactOptional, @NonNull AppCompatTextView tvContactTitle,
      @NonNull AppCompatTextView tvProblemDesTitle, @NonNull AppCompatTextView tvProblemDescNum,
      @NonNull AppCompatTextView tvRecharge, @NonNull AppCompatTextView tvSuggestion,
      @NonNull AppCompatTextView tvUploadPhotoOptional,
      @NonNull AppCompatTextView tvUploadPhotoTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.etContact = etContact;
    this.etProblemDesc = etProblemDesc;
    this.photoRv = photoRv;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.topBar = topBar;
    this.tvAppError = tvAppError;
    this.tvAppeal = tvAppeal;
    this.tvChooseTypeTitle = tvChooseTypeTitle;
    this.tvContactOptional = tvContactOptional;
    this.tvContactTitle = tvContactTitle;
    this.tvProblemDesTitle = tvProblemDesTitle;
    this.tvProblemDescNum = tvProblemDescNum;
    this.tvRecharge = tvRecharge;
    this.tvSuggestion = tvSuggestion;
    this.tvUploadPhotoOptional = tvUploadPhotoOptional;
    this.tvUploadPhotoTitle = tvUploadPhotoTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowed from View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's top view, which bind
    // expects; parent only lends layout parameters here.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Attaching here rather than in the inflater keeps both overloads returning the same kind of
      // root; a true flag with a null parent cannot reach this line safely.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the first view missing in that order is
      // the one reported, even if later ones are missing too.
      id = R.id.btn_complete;
      CommonButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.et_contact;
      // The two EditTexts are found by distinct ids, R.id.et_contact and R.id.et_problem_desc; a
      // layout giving either a different widget class fails at this assignment with
      // ClassCastException.
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_problem_desc;
      EditText etProblemDesc = ViewBindings.findChildViewById(rootView, id);
      if (etProblemDesc == null) {
        break missingId;
      }

      id = R.id.photo_rv;
      RecyclerView photoRv = ViewBindings.findChildViewById(rootView, id);
      if (photoRv == null) {
        break missingId;
      }

      // Plain View lookups accept a view of any class under these ids, so they fail only when the
      // id is absent altogether.
      id = R.id.space_1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      View space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_app_error;
      AppCompatTextView tvAppError = ViewBindings.findChildViewById(rootView, id);
      if (tvAppError == null) {
        break missingId;
      }

      id = R.id.tv_appeal;
      AppCompatTextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      id = R.id.tv_choose_type_title;
      AppCompatTextView tvChooseTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_optional;
      AppCompatTextView tvContactOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvContactOptional == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      AppCompatTextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      // The id spelling R.id.tv_problem_des_title matches the field tvProblemDesTitle; the next
      // lookup uses the different id R.id.tv_problem_desc_num, so the two must not be confused
      // when editing the layout.
      id = R.id.tv_problem_des_title;
      AppCompatTextView tvProblemDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_problem_desc_num;
      AppCompatTextView tvProblemDescNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDescNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      AppCompatTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      AppCompatTextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_upload_photo_optional;
      AppCompatTextView tvUploadPhotoOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPhotoOptional == null) {
        break missingId;
      }

      id = R.id.tv_upload_photo_title;
      AppCompatTextView tvUploadPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPhotoTitle == null) {
        break missingId;
      }

      // The argument list mirrors the constructor's parameter order exactly; inserting a view
      // means adding it in the field list, constructor, lookup chain and here at the same
      // position.
      return new FeedbackBinding((ConstraintLayout) rootView, btnComplete, etContact, etProblemDesc,
          photoRv, space1, space2, space3, topBar, tvAppError, tvAppeal, tvChooseTypeTitle,
          tvContactOptional, tvContactTitle, tvProblemDesTitle, tvProblemDescNum, tvRecharge,
          tvSuggestion, tvUploadPhotoOptional, tvUploadPhotoTitle);
    }
    // Reached only by a break, so id is always the id of a lookup that returned null, for example
    // R.id.tv_upload_photo_title when only the last text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

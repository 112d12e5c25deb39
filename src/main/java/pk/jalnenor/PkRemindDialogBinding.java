/*
 * Binds an already inflated remind dialog: a ConstraintLayout root containing a content panel,
 * decorative images, a check image and text, a confirm control, a title, and an included rules
 * layout wrapped in PkRulesBinding. bind checks ten ids one after another. The first that cannot
 * be found ends the labelled block and is thrown as a NullPointerException with its resource name.
 * Fields are final and set once in the constructor, so a binding holds the views that existed at
 * bind time.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;

public final class PkRemindDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under btn_got_it.
   */
  @NonNull
  public final AppCompatTextView gotItButton;

  /**
   * From cl_content; a nested ConstraintLayout distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView checkImage;

  @NonNull
  public final AppCompatImageView leftDecorImage;

  @NonNull
  public final AppCompatImageView rightDecorImage;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final LinearLayoutCompat remindLayout;

  /**
   * Wraps the view found under pk_rules rather than holding it directly.
   */
  @NonNull
  public final PkRulesBinding rulesBinding;

  @NonNull
  public final AppCompatTextView checkText;

  @NonNull
  public final AppCompatTextView titleText;

  public PkRemindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView gotItButton, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView checkImage, @NonNull AppCompatImageView leftDecorImage,
      @NonNull AppCompatImageView rightDecorImage, @NonNull AppCompatImageView topImage,
      @NonNull LinearLayoutCompat remindLayout, @NonNull PkRulesBinding rulesBinding,
      @NonNull AppCompatTextView checkText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.contentLayout = contentLayout;
    this.checkImage = checkImage;
    this.leftDecorImage = leftDecorImage;
    this.rightDecorImage = rightDecorImage;
    this.topImage = topImage;
    this.remindLayout = remindLayout;
    this.rulesBinding = rulesBinding;
    this.checkText = checkText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run btn_got_it, cl_content, iv_check, iv_left_decor, iv_right_decor, iv_top,
   * ll_remind, pk_rules, tv_check, tv_title. For example, with only iv_top and tv_title missing,
   * the error names iv_top.
   */
  @NonNull
  public static PkRemindDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      AppCompatTextView gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.iv_left_decor;
      AppCompatImageView leftDecorImage = ViewBindings.findChildViewById(rootView, id);
      if (leftDecorImage == null) {
        break missingId;
      }

      id = R.id.iv_right_decor;
      AppCompatImageView rightDecorImage = ViewBindings.findChildViewById(rootView, id);
      if (rightDecorImage == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayoutCompat remindLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindLayout == null) {
        break missingId;
      }

      id = R.id.pk_rules;
      // Kept as a plain View since pk_rules is an included layout. PkRulesBinding.bind runs only
      // after the null check, so a missing include reports pk_rules.
      View pkRules = ViewBindings.findChildViewById(rootView, id);
      if (pkRules == null) {
        break missingId;
      }
      PkRulesBinding rulesBinding = PkRulesBinding.bind(pkRules);

      id = R.id.tv_check;
      AppCompatTextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The argument order must match the
      // constructor's parameter list, because several parameters share a type and a swap would
      // still compile.
      return new PkRemindDialogBinding((ConstraintLayout) rootView, gotItButton, contentLayout,
          checkImage, leftDecorImage, rightDecorImage, topImage, remindLayout, rulesBinding,
          checkText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

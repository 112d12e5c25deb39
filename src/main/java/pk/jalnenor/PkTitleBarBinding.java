/*
 * Binds an already inflated title bar layout with back, record and rules icons, three nested
 * ConstraintLayouts, a FrameLayout content area, decor and title images, and a title text. bind
 * looks up eleven child ids in a fixed order and builds the binding only when all are present.
 * Otherwise the first absent id is turned into its resource name and thrown in a
 * NullPointerException. The constructor stores each view once in a final field, so the binding
 * does not change after bind returns.
 */
package pk.jalnenor;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;

public final class PkTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView recordButton;

  @NonNull
  public final AppCompatImageView rulesButton;

  /**
   * From cl_content, nested under rootView; rootView itself is the layout root passed to bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * From cl_main_title.
   */
  @NonNull
  public final ConstraintLayout mainTitleLayout;

  /**
   * From cl_other_title.
   */
  @NonNull
  public final ConstraintLayout otherTitleLayout;

  /**
   * From fl_content, the only FrameLayout in this binding.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView leftDecorImage;

  @NonNull
  public final AppCompatImageView rightDecorImage;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Six parameters are AppCompatImageView and four are ConstraintLayout, so passing them in the
   * wrong order still compiles. The call in bind must keep this exact order.
   */
  public PkTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView recordButton, @NonNull AppCompatImageView rulesButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout mainTitleLayout,
      @NonNull ConstraintLayout otherTitleLayout, @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView leftDecorImage, @NonNull AppCompatImageView rightDecorImage,
      @NonNull AppCompatImageView titleImage, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recordButton = recordButton;
    this.rulesButton = rulesButton;
    this.contentLayout = contentLayout;
    this.mainTitleLayout = mainTitleLayout;
    this.otherTitleLayout = otherTitleLayout;
    this.contentFrame = contentFrame;
    this.leftDecorImage = leftDecorImage;
    this.rightDecorImage = rightDecorImage;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order: btn_back, btn_record, btn_rules, cl_content, cl_main_title, cl_other_title, fl_content,
   * iv_left_decor, iv_right_decor, iv_title, tv_title. For example, if cl_other_title and iv_title
   * are absent, cl_other_title is reported because it is checked first.
   */
  @NonNull
  public static PkTitleBarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_record;
      AppCompatImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      AppCompatImageView rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      // cl_content, iv_left_decor, iv_right_decor and tv_title are also ids used by the remind
      // dialog binding. Each binding searches only under the root it is given, so they do not
      // collide.
      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_main_title;
      ConstraintLayout mainTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleLayout == null) {
        break missingId;
      }

      id = R.id.cl_other_title;
      ConstraintLayout otherTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherTitleLayout == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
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

      id = R.id.iv_title;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PkTitleBarBinding((ConstraintLayout) rootView, backButton, recordButton,
          rulesButton, contentLayout, mainTitleLayout, otherTitleLayout, contentFrame,
          leftDecorImage, rightDecorImage, titleImage, titleText);
    }
    // Converts the failing numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

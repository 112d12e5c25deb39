/*
 * Binds an already inflated gender-match layout to typed references: bind looks up each required
 * child by resource ID and builds an immutable holder whose public final fields expose those
 * views, and getRoot returns the root that was passed to bind. The class never inflates anything
 * itself, so callers must inflate the layout first and then call bind on its root. The first
 * missing child aborts binding with an exception that names its ID.
 */
package alrivio.call.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.call.R;

public final class MatchGenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Not found by lookup: bind fills this field with the root view itself, so it and rootView refer
   * to the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView femaleIcon;

  @NonNull
  public final AppCompatTextView femaleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView maleIcon;

  @NonNull
  public final AppCompatTextView maleText;

  @NonNull
  public final ConstraintLayout matchBtn;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores the given views without checking them; bind is the path that ensures every argument was
   * actually found.
   */
  public MatchGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView femaleIcon, @NonNull AppCompatTextView femaleText,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView maleIcon,
      @NonNull AppCompatTextView maleText, @NonNull ConstraintLayout matchBtn,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.femaleIcon = femaleIcon;
    this.femaleText = femaleText;
    this.icon = icon;
    this.maleIcon = maleIcon;
    this.maleText = maleText;
    this.matchBtn = matchBtn;
    this.subTitle = subTitle;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchGenderBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it still names the child that
    // was not found.
    int id;
    // Each break leaves this labeled block early and falls through to the error path below; only a
    // complete run reaches the return. Lookups run in a fixed order, so if close_btn is present
    // but female_icon is not, id equals R.id.female_icon when the break fires, and that name is
    // reported.
    missingId: {
      id = R.id.close_btn;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The root itself serves as contentLayout; this cast, and the one at construction, throw
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.female_icon;
      AppCompatImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.female_text;
      AppCompatTextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.male_icon;
      AppCompatImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.male_text;
      AppCompatTextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.match_btn;
      ConstraintLayout matchBtn = ViewBindings.findChildViewById(rootView, id);
      if (matchBtn == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MatchGenderBinding((ConstraintLayout) rootView, closeBtn, contentLayout, femaleIcon,
          femaleText, icon, maleIcon, maleText, matchBtn, subTitle, text, title);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

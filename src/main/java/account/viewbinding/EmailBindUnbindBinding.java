/*
 * Binds the sixteen child views of activity_email_bind_unbind and holds them in final fields next
 * to the root: the state layouts, icons, text views and two plain views for the email and phone
 * rows. inflate creates the tree and defers to bind. bind checks each id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. Because
 * the constructor is reached only after all sixteen lookups succeed, a binding returned by bind
 * has no null field.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class EmailBindUnbindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emailStateLayout;

  @NonNull
  public final ConstraintLayout phoneStateLayout;

  @NonNull
  public final AppCompatImageView emailIcon;

  @NonNull
  public final AppCompatImageView emailStateIcon;

  @NonNull
  public final AppCompatImageView phoneIcon;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView accountReminder;

  @NonNull
  public final AppCompatTextView accountReminderHint;

  @NonNull
  public final AppCompatTextView bindPhoneState;

  @NonNull
  public final AppCompatTextView bindState;

  @NonNull
  public final AutoMarqueeTextView emailText;

  @NonNull
  public final AppCompatTextView emailStrText;

  @NonNull
  public final AutoMarqueeTextView phoneText;

  @NonNull
  public final AppCompatTextView phoneStrText;

  /**
   * Typed as plain View, so this field and phoneView accept whatever view class the layout places
   * at their ids.
   */
  @NonNull
  public final View emailBgView;

  @NonNull
  public final View phoneView;

  /**
   * The parameters come in the same order that bind finds the views. The constructor stores them
   * without checking, so a caller who uses it directly must supply non-null views.
   */
  public EmailBindUnbindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emailStateLayout, @NonNull ConstraintLayout phoneStateLayout,
      @NonNull AppCompatImageView emailIcon, @NonNull AppCompatImageView emailStateIcon,
      @NonNull AppCompatImageView phoneIcon, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView accountReminder,
      @NonNull AppCompatTextView accountReminderHint,
      @NonNull AppCompatTextView bindPhoneState, @NonNull AppCompatTextView bindState,
      @NonNull AutoMarqueeTextView emailText, @NonNull AppCompatTextView emailStrText,
      @NonNull AutoMarqueeTextView phoneText, @NonNull AppCompatTextView phoneStrText,
      @NonNull View emailBgView, @NonNull View phoneView) {
    this.rootView = rootView;
    this.emailStateLayout = emailStateLayout;
    this.phoneStateLayout = phoneStateLayout;
    this.emailIcon = emailIcon;
    this.emailStateIcon = emailStateIcon;
    this.phoneIcon = phoneIcon;
    this.topBar = topBar;
    this.accountReminder = accountReminder;
    this.accountReminderHint = accountReminderHint;
    this.bindPhoneState = bindPhoneState;
    this.bindState = bindState;
    this.emailText = emailText;
    this.emailStrText = emailStrText;
    this.phoneText = phoneText;
    this.phoneStrText = phoneStrText;
    this.emailBgView = emailBgView;
    this.phoneView = phoneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBindUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBindUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Passing attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_email_bind_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBindUnbindBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // When several views are absent, the order of these checks decides which one is reported. For
    // example, if both iv_email and tv_phone are missing, only iv_email appears in the message,
    // because the block exits before tv_phone is looked up.
    missingId: {
      id = R.id.cl_email_state;
      ConstraintLayout emailStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailStateLayout == null) {
        break missingId;
      }

      id = R.id.cl_phone_state;
      ConstraintLayout phoneStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneStateLayout == null) {
        break missingId;
      }

      id = R.id.iv_email;
      AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.iv_email_state;
      AppCompatImageView emailStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailStateIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      AppCompatImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // The lookup searches only within this rootView, so a top_bar id that other layouts also use
      // does not clash here.
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_account_reminder;
      AppCompatTextView accountReminder = ViewBindings.findChildViewById(rootView, id);
      if (accountReminder == null) {
        break missingId;
      }

      id = R.id.tv_account_reminder_hint;
      AppCompatTextView accountReminderHint = ViewBindings.findChildViewById(rootView, id);
      if (accountReminderHint == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_state;
      AppCompatTextView bindPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneState == null) {
        break missingId;
      }

      id = R.id.tv_bind_state;
      AppCompatTextView bindState = ViewBindings.findChildViewById(rootView, id);
      if (bindState == null) {
        break missingId;
      }

      // tv_email and tv_phone must inflate as AutoMarqueeTextView. The generic result is cast on
      // assignment, so another class throws ClassCastException rather than breaking out.
      id = R.id.tv_email;
      AutoMarqueeTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tv_email_str;
      AppCompatTextView emailStrText = ViewBindings.findChildViewById(rootView, id);
      if (emailStrText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AutoMarqueeTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_phone_str;
      AppCompatTextView phoneStrText = ViewBindings.findChildViewById(rootView, id);
      if (phoneStrText == null) {
        break missingId;
      }

      // With a plain View target, the assignment cast cannot fail. The only failure here is a
      // missing id.
      id = R.id.v_email_bg;
      View emailBgView = ViewBindings.findChildViewById(rootView, id);
      if (emailBgView == null) {
        break missingId;
      }

      id = R.id.v_phone;
      View phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The compiler checks only
      // their types, so swapping two views of the same type, such as bindPhoneState and bindState,
      // would still compile but would bind the wrong views. The root cast runs last and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new EmailBindUnbindBinding((ConstraintLayout) rootView, emailStateLayout,
          phoneStateLayout, emailIcon, emailStateIcon, phoneIcon, topBar, accountReminder,
          accountReminderHint, bindPhoneState, bindState, emailText, emailStrText, phoneText,
          phoneStrText, emailBgView, phoneView);
    }
    // getResourceName returns the full package:type/entry form, so the message shows an id such as
    // tv_bind_state with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

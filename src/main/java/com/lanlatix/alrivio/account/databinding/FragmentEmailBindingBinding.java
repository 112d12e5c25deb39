/*
 * Holds typed references to the views of fragment_email_binding, made either by inflating the
 * layout or by binding a root that already exists. Both inflate overloads inflate without
 * attaching, add the root to the parent themselves when asked, and then hand it to bind. bind
 * looks up six children in a fixed order and stops at the first one missing, throwing
 * NullPointerException with that view's resource name. The root itself is cast to
 * LinearLayoutCompat rather than looked up.
 */
package com.lanlatix.alrivio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.account.R;
import com.lanlatix.alrivio.account.login.component.AccountInputLayout;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Binding for fragment_email_binding: the first step of binding an email or resetting its password (the email, its code, the next button).
 */
public final class FragmentEmailBindingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CommonTopBar topNavBar;

  @NonNull
  public final AppCompatTextView titleBindEmailTV;

  @NonNull
  public final AppCompatTextView emailHintTV;

  @NonNull
  public final AccountInputLayout accountTextView;

  @NonNull
  public final AccountInputLayout accountCodeView;

  @NonNull
  public final CommonButton trackButton;

  public FragmentEmailBindingBinding(@NonNull LinearLayoutCompat rootView, @NonNull CommonTopBar topNavBar, @NonNull AppCompatTextView titleBindEmailTV, @NonNull AppCompatTextView emailHintTV, @NonNull AccountInputLayout accountTextView, @NonNull AccountInputLayout accountCodeView, @NonNull CommonButton trackButton) {
    this.rootView = rootView;
    this.topNavBar = topNavBar;
    this.titleBindEmailTV = titleBindEmailTV;
    this.emailHintTV = emailHintTV;
    this.accountTextView = accountTextView;
    this.accountCodeView = accountCodeView;
    this.trackButton = trackButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_email_binding, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailBindingBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so on a failed lookup it names the view that is missing.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the error path
    // below it.
    missingId: {
      id = R.id.top_nav_bar;
      CommonTopBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.title_bind_email_tv;
      AppCompatTextView titleBindEmailTV = ViewBindings.findChildViewById(rootView, id);
      if (titleBindEmailTV == null) {
        break missingId;
      }

      id = R.id.email_hint_tv;
      // For example, if email_hint_tv is absent, the break happens here with id still set to
      // R.id.email_hint_tv, and the message below names that view.
      AppCompatTextView emailHintTV = ViewBindings.findChildViewById(rootView, id);
      if (emailHintTV == null) {
        break missingId;
      }

      id = R.id.account_text_view;
      AccountInputLayout accountTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountTextView == null) {
        break missingId;
      }

      id = R.id.account_code_view;
      AccountInputLayout accountCodeView = ViewBindings.findChildViewById(rootView, id);
      if (accountCodeView == null) {
        break missingId;
      }

      id = R.id.track_button;
      CommonButton trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      // Only reached when all six lookups found their views; the root must be a
      // LinearLayoutCompat, or the cast throws ClassCastException.
      return new FragmentEmailBindingBinding((LinearLayoutCompat) rootView, topNavBar, titleBindEmailTV, emailHintTV, accountTextView, accountCodeView, trackButton);
    }
    // getResourceName gives the id's full resource name, which is easier to trace in an error than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a layout whose root is a LinearLayoutCompat. bind looks
 * up six required children by id and either builds an instance with all of them or throws, naming
 * the first id it could not find. The caller inflates the layout and passes its root to bind,
 * because no inflate method is present here.
 */
package account.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.alrivio.account.login.component.AccountInputLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class AccountInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AccountInputLayout ailCode;

  @NonNull
  public final AccountInputLayout ailLayout;

  @NonNull
  public final AppCompatTextView nextButton;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvInputTip1;

  @NonNull
  public final AppCompatTextView tvInputTip2;

  public AccountInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AccountInputLayout ailCode, @NonNull AccountInputLayout ailLayout,
      @NonNull AppCompatTextView nextButton, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvInputTip1, @NonNull AppCompatTextView tvInputTip2) {
    this.rootView = rootView;
    this.ailCode = ailCode;
    this.ailLayout = ailLayout;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.tvInputTip1 = tvInputTip1;
    this.tvInputTip2 = tvInputTip2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInputBinding bind(@NonNull View rootView) {
    // Every exit from the labeled block below assigns id before breaking, so the code after the
    // block can report which view was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both ail_code and top_bar
      // are absent, only ail_code is reported. ViewBindings.findChildViewById searches the
      // descendants of rootView, not rootView itself.
      AccountInputLayout ailCode = ViewBindings.findChildViewById(rootView, R.id.ail_code);
      if (ailCode == null) {
        id = R.id.ail_code;
        break missingId;
      }
      AccountInputLayout ailLayout = ViewBindings.findChildViewById(rootView, R.id.ail_layout);
      if (ailLayout == null) {
        id = R.id.ail_layout;
        break missingId;
      }
      AppCompatTextView nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
      if (nextButton == null) {
        id = R.id.next_button;
        break missingId;
      }
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);
      if (topBar == null) {
        id = R.id.top_bar;
        break missingId;
      }
      AppCompatTextView tvInputTip1 = ViewBindings.findChildViewById(rootView, R.id.tv_input_tip_1);
      if (tvInputTip1 == null) {
        id = R.id.tv_input_tip_1;
        break missingId;
      }
      AppCompatTextView tvInputTip2 = ViewBindings.findChildViewById(rootView, R.id.tv_input_tip_2);
      if (tvInputTip2 == null) {
        id = R.id.tv_input_tip_2;
        break missingId;
      }
      // The cast runs only after every child is found. A root that is not a LinearLayoutCompat
      // fails here with ClassCastException instead of the missing-view message.
      return new AccountInputBinding((LinearLayoutCompat) rootView, ailCode, ailLayout, nextButton,
          topBar, tvInputTip1, tvInputTip2);
    }
    // getResourceName turns the numeric id into a name of the form package:id/ail_code, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view supplied by the caller, whose ConstraintLayout root holds a RecyclerView with id
 * switch_rv and an AppCompatTextView with id title_tv. bind is the only factory: it finds
 * switch_rv, then title_tv, and builds the binding when both are present. Otherwise it throws a
 * NullPointerException with the missing view's resource name.
 */
package setting.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.setting.R;

public final class TitledRecyclerCopyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView switchList;

  @NonNull
  public final AppCompatTextView titleText;

  public TitledRecyclerCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView switchList, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.switchList = switchList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledRecyclerCopyBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block means a lookup failed; only the earliest missing id reaches the
    // message, because later lookups never run.
    missingId: {
      id = R.id.switch_rv;
      RecyclerView switchList = ViewBindings.findChildViewById(rootView, id);
      if (switchList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitledRecyclerCopyBinding((ConstraintLayout) rootView, switchList, titleText);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a ConstraintLayout root that contains the RecyclerView switch_rv and the
 * AppCompatTextView title_tv. Only bind is offered, and it takes a root created elsewhere. It
 * requires both ids and uses the same ids and checks as TitledRecyclerAltBinding and
 * TitledRecyclerCopyBinding in this document.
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

public final class TitledRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView switchList;

  @NonNull
  public final AppCompatTextView titleText;

  public TitledRecyclerBinding(@NonNull ConstraintLayout rootView,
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
  public static TitledRecyclerBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup, so the throw after the block names the view that was
    // not found.
    int id;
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

      // A root that is not a ConstraintLayout fails this cast even when both children exist.
      return new TitledRecyclerBinding((ConstraintLayout) rootView, switchList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

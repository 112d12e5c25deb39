/*
 * Binds an already inflated view whose ConstraintLayout root holds a RecyclerView (switch_rv) and
 * an AppCompatTextView (title_tv). There is no inflate method, so callers create the view
 * themselves and pass its root to bind. bind checks switch_rv before title_tv and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class TitledRecyclerAltBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView switchList;

  @NonNull
  public final AppCompatTextView titleText;

  public TitledRecyclerAltBinding(@NonNull ConstraintLayout rootView,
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
  public static TitledRecyclerAltBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share one exit; for example, a root that has title_tv but no switch_rv is
    // reported as missing switch_rv.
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

      // The root is cast to ConstraintLayout only after both children have been found.
      return new TitledRecyclerAltBinding((ConstraintLayout) rootView, switchList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

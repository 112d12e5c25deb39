/*
 * Binds the language choice layout, R.layout.activity_choose_language, exposing a
 * CommonChoiceListView, a CommonTopBar and an AppCompatTextView beneath a ConstraintLayout root.
 * The two inflate overloads funnel into bind. bind looks the three children up by id and builds
 * the instance only when all are present. Otherwise it reports the first missing id through a
 * NullPointerException.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonChoiceListView;
import com.lanlatix.alrivio.setting.R;

public final class ChooseLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonChoiceListView choiceList;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Fields are assigned once here and never change, so a binding always refers to the views of the
   * tree it was built from.
   */
  public ChooseLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonChoiceListView choiceList, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.choiceList = choiceList;
    this.topBar = topBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the inflated layout and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // choiceList is read from R.id.rvChoice; the result type of findChildViewById is taken from
      // the assignment, so a view of another class under this id throws ClassCastException here
      // rather than yielding null.
      id = R.id.rvChoice;
      CommonChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The return is reached only when none of the three lookups broke out of the block.
      return new ChooseLanguageBinding((ConstraintLayout) rootView, choiceList, topBar, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

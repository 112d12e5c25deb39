/*
 * Binds the main settings layout, R.layout.activity_setting, exposing four QMUIGroupListViews and
 * a CommonTopBar under a ConstraintLayout root. Either inflate overload creates the tree and
 * passes it to bind. bind looks up the five children in order: account, function, game, others,
 * then the top bar. It returns a populated instance or throws NullPointerException naming the
 * first missing id.
 */
package setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.setting.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class SettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four group list fields share one type, so only their ids distinguish them; nothing in the
   * type system catches a mix-up between them.
   */
  @NonNull
  public final QMUIGroupListView accountGroupListView;

  @NonNull
  public final QMUIGroupListView functionGroupListView;

  @NonNull
  public final QMUIGroupListView gameGroupListView;

  @NonNull
  public final QMUIGroupListView othersGroupListView;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * The four QMUIGroupListView parameters are interchangeable to the compiler, so their positional
   * order here and in bind's return must match exactly.
   */
  public SettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIGroupListView accountGroupListView,
      @NonNull QMUIGroupListView functionGroupListView,
      @NonNull QMUIGroupListView gameGroupListView,
      @NonNull QMUIGroupListView othersGroupListView, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.accountGroupListView = accountGroupListView;
    this.functionGroupListView = functionGroupListView;
    this.gameGroupListView = gameGroupListView;
    this.othersGroupListView = othersGroupListView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, not the parent; parent
    // still supplies layout parameters when given.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // A true flag adds root to parent directly, so that path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookup order decides which failure is reported: with both the account and game lists
      // absent, only R.id.accountGroupListView appears in the message.
      id = R.id.accountGroupListView;
      QMUIGroupListView accountGroupListView = ViewBindings.findChildViewById(rootView, id);
      if (accountGroupListView == null) {
        break missingId;
      }

      id = R.id.functionGroupListView;
      QMUIGroupListView functionGroupListView = ViewBindings.findChildViewById(rootView, id);
      if (functionGroupListView == null) {
        break missingId;
      }

      id = R.id.gameGroupListView;
      QMUIGroupListView gameGroupListView = ViewBindings.findChildViewById(rootView, id);
      if (gameGroupListView == null) {
        break missingId;
      }

      id = R.id.othersGroupListView;
      QMUIGroupListView othersGroupListView = ViewBindings.findChildViewById(rootView, id);
      if (othersGroupListView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Arguments follow the constructor order account, function, game, others, top bar; the root
      // cast requires the layout's top view to be a ConstraintLayout.
      return new SettingBinding((ConstraintLayout) rootView, accountGroupListView,
          functionGroupListView, gameGroupListView, othersGroupListView, topBar);
    }
    // id is the value from the lookup that broke out, so getResourceName turns it into the
    // readable resource name placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

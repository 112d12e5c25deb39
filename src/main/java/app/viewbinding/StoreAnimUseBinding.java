/*
 * Wraps a view tree that has already been inflated. bind takes its root, looks up six required
 * child views by ID, including two WeAnimView instances and a QMUILoadingView, and returns a
 * binding whose final fields hold them. If any lookup returns null, bind throws a
 * NullPointerException that carries the resource name of the first absent ID. A layout that drops
 * or renames one of these IDs therefore fails at bind time rather than later, when the view is
 * used.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * 动效使用
 */
public final class StoreAnimUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout useLayout;

  @NonNull
  public final WeAnimView coverBoardAnim;

  @NonNull
  public final WeAnimView enterAnim;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView useText;

  @NonNull
  public final QMUILoadingView loading;

  public StoreAnimUseBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout useLayout,
      @NonNull WeAnimView coverBoardAnim, @NonNull WeAnimView enterAnim,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView useText,
      @NonNull QMUILoadingView loading) {
    this.root = root;
    this.useLayout = useLayout;
    this.coverBoardAnim = coverBoardAnim;
    this.enterAnim = enterAnim;
    this.close = close;
    this.useText = useText;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreAnimUseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check jump to the shared error path below. The label and
    // the local String missingId live in separate Java namespaces, so they do not clash.
    missingId: {
      id = R.id.cl_use;
      ConstraintLayout useLayout = ViewBindings.findChildViewById(rootView, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.cover_board_anim;
      WeAnimView coverBoardAnim = ViewBindings.findChildViewById(rootView, id);
      if (coverBoardAnim == null) {
        break missingId;
      }

      id = R.id.enter_anim;
      WeAnimView enterAnim = ViewBindings.findChildViewById(rootView, id);
      if (enterAnim == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView useText = ViewBindings.findChildViewById(rootView, id);
      if (useText == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six children were found.
      return new StoreAnimUseBinding((ConstraintLayout) rootView, useLayout, coverBoardAnim,
          enterAnim, close, useText, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of an effect-use layout built around an EffectView: a use area with its text,
 * a close image and a QMUILoadingView. bind finds the five children by ID beneath an inflated root
 * and returns them in a binding with final fields. It throws a NullPointerException naming the
 * first ID it cannot find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * 动效使用
 */
public final class StoreEffectUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout useLayout;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView useText;

  @NonNull
  public final QMUILoadingView loading;

  public StoreEffectUseBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout useLayout, @NonNull EffectView effectView,
      @NonNull ImageView close, @NonNull AppCompatTextView useText,
      @NonNull QMUILoadingView loading) {
    this.root = root;
    this.useLayout = useLayout;
    this.effectView = effectView;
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
  public static StoreEffectUseBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the shared error path with id still set to the ID just
    // searched, so the message identifies exactly one view. For example, if effect_view is absent,
    // cl_use was already found and the message names effect_view.
    missingId: {
      id = R.id.cl_use;
      ConstraintLayout useLayout = ViewBindings.findChildViewById(rootView, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.effect_view;
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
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

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException.
      return new StoreEffectUseBinding((ConstraintLayout) rootView, useLayout, effectView, close,
          useText, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a title image, a progress text and a progress bar under a ConstraintLayout
 * root. bind resolves the three by id in a fixed order, stops with a NullPointerException naming
 * the first one absent, and otherwise creates the binding that getRoot exposes.
 */
package app.okey101.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;
import com.lanlatix.alrivio.okey101.widget.Okey101ProgressBar;

public final class TitleProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Okey101ProgressBar progressBar;

  @NonNull
  public final GameTextView progressText;

  @NonNull
  public final AppCompatImageView titleIcon;

  /**
   * Fields are declared in a different order, and bind passes values in this parameter order, so
   * keep the two in step when editing.
   */
  public TitleProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView titleIcon, @NonNull GameTextView progressText,
      @NonNull Okey101ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.progressText = progressText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleProgressBinding bind(@NonNull View rootView) {
    // Each lookup first records its id, so a break exits with id naming the missing child and no
    // further children are checked.
    int id;
    missingId: {
      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      GameTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v_progress;
      Okey101ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. Another root type throws
      // ClassCastException here.
      return new TitleProgressBinding((ConstraintLayout) rootView, ivTitle, tvProgress,
          vProgress);
    }
    // Reached only through a break. getResourceName renders id as package:type/name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the Ludo mode selection layout: a title, two mode panels that are each wrapped in their
 * own LudoModeBinding, a survive-mode panel with its background and label, and a help icon. bind
 * is the only factory. It looks up each required descendant in turn and either builds the whole
 * binding or throws, naming the first ID that was not found.
 */
package ludo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.newludo.R;

/** The views of its layout that the code reads. */
public final class ModeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameTextView tvSelectMode;

  @NonNull
  public final LudoModeBinding classicMode;

  @NonNull
  public final LudoModeBinding quickMode;

  @NonNull
  public final ConstraintLayout clSurviveModel;

  @NonNull
  public final ConstraintLayout clSurviveModelBg;

  @NonNull
  public final GameTextView tvSurviveMode;

  @NonNull
  public final AppCompatImageView ivModeHelp;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ModeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull GameTextView tvSelectMode, @NonNull LudoModeBinding classicMode, @NonNull LudoModeBinding quickMode, @NonNull ConstraintLayout clSurviveModel, @NonNull ConstraintLayout clSurviveModelBg, @NonNull GameTextView tvSurviveMode, @NonNull AppCompatImageView ivModeHelp) {
    this.rootView = rootView;
    this.tvSelectMode = tvSelectMode;
    this.classicMode = classicMode;
    this.quickMode = quickMode;
    this.clSurviveModel = clSurviveModel;
    this.clSurviveModelBg = clSurviveModelBg;
    this.tvSurviveMode = tvSurviveMode;
    this.ivModeHelp = ivModeHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSelectBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so the code after the labelled block can name the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.tv_select_mode;
      GameTextView tvSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMode == null) {
        break missingId;
      }
      id = R.id.cl_classic_mode;
      // Classic mode is an included layout: its container is found by ID here, and the views
      // inside it are resolved by LudoModeBinding.bind, not by this method's lookups.
      View classicModeView = ViewBindings.findChildViewById(rootView, id);
      if (classicModeView == null) {
        break missingId;
      }
      LudoModeBinding classicMode = LudoModeBinding.bind(classicModeView);
      id = R.id.cl_quick_mode;
      View quickModeView = ViewBindings.findChildViewById(rootView, id);
      if (quickModeView == null) {
        break missingId;
      }
      // Quick mode follows the same pattern as classic mode, with its own container ID.
      LudoModeBinding quickMode = LudoModeBinding.bind(quickModeView);
      id = R.id.cl_survive_model;
      ConstraintLayout clSurviveModel = ViewBindings.findChildViewById(rootView, id);
      if (clSurviveModel == null) {
        break missingId;
      }
      id = R.id.cl_survive_model_bg;
      ConstraintLayout clSurviveModelBg = ViewBindings.findChildViewById(rootView, id);
      if (clSurviveModelBg == null) {
        break missingId;
      }
      id = R.id.tv_survive_mode;
      GameTextView tvSurviveMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSurviveMode == null) {
        break missingId;
      }
      id = R.id.iv_mode_help;
      AppCompatImageView ivModeHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivModeHelp == null) {
        break missingId;
      }
      // Reached only when all seven lookups found a view. The cast needs the root itself to be a
      // ConstraintLayout, because the lookups search only its descendants.
      return new ModeSelectBinding((ConstraintLayout) rootView, tvSelectMode, classicMode, quickMode, clSurviveModel, clSurviveModelBg, tvSurviveMode, ivModeHelp);
    }
    // getResourceName turns the ID of the failed lookup into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the evaluating container and the countdown AnimView of layout_mic_grab_result once and
 * keeps them as final fields for callers. inflate creates the layout and passes its root to bind,
 * which returns a full binding or throws.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.eldevia.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.tencent.qgame.animplayer.AnimView;

/**
 * View binding of layout_mic_grab_result: the start countdown effect and the evaluating view.
 */
public final class ClResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEvaluating;

  @NonNull
  public final AnimView vEffectGameStartCountDown;

  private ClResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEvaluating, @NonNull AnimView vEffectGameStartCountDown) {
    this.rootView = rootView;
    this.clEvaluating = clEvaluating;
    this.vEffectGameStartCountDown = vEffectGameStartCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so its own root comes back; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mic_grab_result, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ClResultBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView itself, not only its children.
    ConstraintLayout clEvaluating = rootView.findViewById(R.id.cl_evaluating);
    AnimView vEffectGameStartCountDown = rootView.findViewById(R.id.v_effect_game_start_count_down);
    // If either view is missing, bind throws, and the message does not say which one.
    if (clEvaluating == null || vEffectGameStartCountDown == null) {
      throw new NullPointerException("Missing required view in layout_mic_grab_result");
    }
    // rootView must be a ConstraintLayout or the cast throws.
    return new ClResultBinding((ConstraintLayout) rootView, clEvaluating, vEffectGameStartCountDown);
  }
}

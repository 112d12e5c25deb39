/*
 * Binds layout_oblanex_choose_bet to its single text view. inflate inflates the layout and passes
 * the root to bind. bind fails with a fixed message if the view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

/**
 * View binding of layout_oblanex_choose_bet (Oblanex's ChooseBetComp): the entry fee of the picked mode.
 */
public final class ChooseBetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameTextView betText;

  private ChooseBetBinding(@NonNull ConstraintLayout rootView, @NonNull GameTextView betText) {
    this.rootView = rootView;
    this.betText = betText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is not marked nullable, and attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ChooseBetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_oblanex_choose_bet, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ChooseBetBinding bind(@NonNull View rootView) {
    // Plain findViewById, which also matches the root itself, unlike the child-only search used
    // elsewhere.
    GameTextView betText = rootView.findViewById(R.id.tv_bet);
    if (betText == null) {
      // The message names the layout, not the id, since only one view is looked up.
      throw new NullPointerException("Missing required view in layout_oblanex_choose_bet");
    }
    return new ChooseBetBinding((ConstraintLayout) rootView, betText);
  }
}

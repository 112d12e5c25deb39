/*
 * Binds the image and result list of dialog_guess_game_round_result. inflate inflates the layout
 * and passes the root to bind. bind looks up both views before checking either. If either is null
 * it throws one fixed message that does not say which was missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.R;

/**
 * View binding of dialog_guess_game_round_result (GuessGameRoundResultDialog): the round's image and
 * the list of the players' round results.
 */
public final class DialogGuessGameRoundResultBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView roundImage;

  @NonNull
  public final RecyclerView resultList;

  private DialogGuessGameRoundResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView roundImage, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.roundImage = roundImage;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessGameRoundResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a non-null parent supplies layout params. Attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_guess_game_round_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessGameRoundResultBinding bind(@NonNull View rootView) {
    // Plain findViewById, which searches the root itself as well as its descendants.
    AppCompatImageView roundImage = rootView.findViewById(R.id.round_image);
    RecyclerView resultList = rootView.findViewById(R.id.result_list);
    // Both lookups always run. The single message covers one or both being missing, so the log
    // alone does not tell which id failed.
    if (roundImage == null || resultList == null) {
      throw new NullPointerException("Missing required view in dialog_guess_game_round_result");
    }
    return new DialogGuessGameRoundResultBinding((ConstraintLayout) rootView, roundImage, resultList);
  }
}

/*
 * Binds the game-mode panel of a chat room: title and bet rows, back, start and exit buttons, a
 * coin icon, and four seat views inside a seat layout. bind resolves the thirteen children by id
 * one after another and hands them, with the root cast to ConstraintLayout, to the constructor.
 * The first id that cannot be found ends the search and is named in a NullPointerException. The
 * seat views are fetched in the order mic_10, mic_11, mic_12, mic_9 and stored in fields named
 * with the same numbers.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameButton;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.game.GameMatchingSeatView;

public final class ChatRoomGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatRoomGameButton backButton;

  @NonNull
  public final ChatRoomGameTextView betCoinText;

  @NonNull
  public final ConstraintLayout betNumLayout;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatImageView exitButton;

  @NonNull
  public final ConstraintLayout matchingSeatLayout;

  /**
   * Each seat field matches the suffix of its id: jaldeVik10 holds mic_10, and so on through
   * jaldeVik9 holding mic_9. The declaration order here is not numeric.
   */
  @NonNull
  public final GameMatchingSeatView jaldeVik10;

  @NonNull
  public final GameMatchingSeatView jaldeVik11;

  @NonNull
  public final GameMatchingSeatView jaldeVik12;

  @NonNull
  public final GameMatchingSeatView jaldeVik9;

  @NonNull
  public final ChatRoomGameTextView modeTitle;

  @NonNull
  public final ChatRoomGameButton startButton;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Arguments are positional, and many share a type. Swapping jaldeVik9 with jaldeVik10, or
   * backButton with startButton, would compile and bind the wrong view without any error.
   */
  public ChatRoomGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatRoomGameButton backButton, @NonNull ChatRoomGameTextView betCoinText,
      @NonNull ConstraintLayout betNumLayout, @NonNull AppCompatImageView coinIcon,
      @NonNull AppCompatImageView exitButton, @NonNull ConstraintLayout matchingSeatLayout,
      @NonNull GameMatchingSeatView jaldeVik10, @NonNull GameMatchingSeatView jaldeVik11,
      @NonNull GameMatchingSeatView jaldeVik12, @NonNull GameMatchingSeatView jaldeVik9,
      @NonNull ChatRoomGameTextView modeTitle, @NonNull ChatRoomGameButton startButton,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.betCoinText = betCoinText;
    this.betNumLayout = betNumLayout;
    this.coinIcon = coinIcon;
    this.exitButton = exitButton;
    this.matchingSeatLayout = matchingSeatLayout;
    this.jaldeVik10 = jaldeVik10;
    this.jaldeVik11 = jaldeVik11;
    this.jaldeVik12 = jaldeVik12;
    this.jaldeVik9 = jaldeVik9;
    this.modeTitle = modeTitle;
    this.startButton = startButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A failure reports only the first missing id in lookup order; later ids are not checked, so
   * fixing one missing view may reveal the next on the following run.
   */
  @NonNull
  public static ChatRoomGameBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.back_btn;
      ChatRoomGameButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bet_coin_tv;
      ChatRoomGameTextView betCoinText = ViewBindings.findChildViewById(rootView, id);
      if (betCoinText == null) {
        break missingId;
      }

      id = R.id.bet_num_cl;
      ConstraintLayout betNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (betNumLayout == null) {
        break missingId;
      }

      id = R.id.coin_iv;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      AppCompatImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // The seat layout is looked up before the seats, but each seat is still searched from
      // rootView, so a seat is found wherever it sits under the root, not only inside this layout.
      id = R.id.matching_mic_seat_cl;
      ConstraintLayout matchingSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchingSeatLayout == null) {
        break missingId;
      }

      // Seat ids are checked in the order 10, 11, 12, then 9, so if both mic_10 and mic_9 are
      // missing the message names mic_10.
      id = R.id.mic_10;
      GameMatchingSeatView jaldeVik10 = ViewBindings.findChildViewById(rootView, id);
      if (jaldeVik10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      GameMatchingSeatView jaldeVik11 = ViewBindings.findChildViewById(rootView, id);
      if (jaldeVik11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      GameMatchingSeatView jaldeVik12 = ViewBindings.findChildViewById(rootView, id);
      if (jaldeVik12 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      GameMatchingSeatView jaldeVik9 = ViewBindings.findChildViewById(rootView, id);
      if (jaldeVik9 == null) {
        break missingId;
      }

      id = R.id.mode_title;
      ChatRoomGameTextView modeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.start_btn;
      ChatRoomGameButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ChatRoomGameBinding((ConstraintLayout) rootView, backButton, betCoinText,
          betNumLayout, coinIcon, exitButton, matchingSeatLayout, jaldeVik10, jaldeVik11, jaldeVik12,
          jaldeVik9, modeTitle, startButton, titleLayout);
    }
    // The resource name is fetched only on the failure path, so a successful bind does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds dialog_ludo_game_result: a header animation, a result text, buttons and four ranked player
 * rows. Both inflate overloads inflate the layout and pass the root to bind. bind finds each view
 * beneath the root in a fixed order. Each of the four rank_N_player views is wrapped in its own
 * LudoPlayerBinding as soon as it is found, before the next id is searched. The first missing id
 * ends the search with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.newludo.R;
import com.lanlatix.frame.effect.view.WeAnimView;
import ludo.binding.LudoPlayerBinding;

/** The views of dialog_ludo_game_result that the code reads. */
public final class DialogLudoGameResultBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A WeAnimView found under id av_header.
   */
  @NonNull
  public final WeAnimView avHeader;

  /**
   * Looked up under id iv_aperture, which differs from the field name.
   */
  @NonNull
  public final AppCompatImageView apertureIcon;

  @NonNull
  public final GameTextView tvResult;

  @NonNull
  public final GameButton btnRestart;

  @NonNull
  public final GameButton btnWatch;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHelp;

  /**
   * Holds a LudoPlayerBinding built from the view with id rank_1_player, not the view itself.
   * rank2Player through rank4Player come from rank_2_player to rank_4_player the same way.
   */
  @NonNull
  public final LudoPlayerBinding rank1Player;

  @NonNull
  public final LudoPlayerBinding rank2Player;

  @NonNull
  public final LudoPlayerBinding rank3Player;

  @NonNull
  public final LudoPlayerBinding rank4Player;

  private DialogLudoGameResultBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView avHeader, @NonNull AppCompatImageView apertureIcon, @NonNull GameTextView tvResult, @NonNull GameButton btnRestart, @NonNull GameButton btnWatch, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivHelp, @NonNull LudoPlayerBinding rank1Player, @NonNull LudoPlayerBinding rank2Player, @NonNull LudoPlayerBinding rank3Player, @NonNull LudoPlayerBinding rank4Player) {
    this.rootView = rootView;
    this.avHeader = avHeader;
    this.apertureIcon = apertureIcon;
    this.tvResult = tvResult;
    this.btnRestart = btnRestart;
    this.btnWatch = btnWatch;
    this.ivClose = ivClose;
    this.ivHelp = ivHelp;
    this.rank1Player = rank1Player;
    this.rank2Player = rank2Player;
    this.rank3Player = rank3Player;
    this.rank4Player = rank4Player;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_* attributes are not turned into layout params.
   */
  @NonNull
  public static DialogLudoGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLudoGameResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ludo_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLudoGameResultBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the first missing one. If rank_3_player is
    // absent, ranks 1 and 2 are already bound and rank_4_player is never searched.
    missingId: {
      id = R.id.av_header;
      WeAnimView avHeader = ViewBindings.findChildViewById(rootView, id);
      if (avHeader == null) {
        break missingId;
      }
      id = R.id.iv_aperture;
      AppCompatImageView apertureIcon = ViewBindings.findChildViewById(rootView, id);
      if (apertureIcon == null) {
        break missingId;
      }
      id = R.id.tv_result;
      GameTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }
      id = R.id.btn_restart;
      GameButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }
      id = R.id.btn_watch;
      GameButton btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }
      id = R.id.rank_1_player;
      View rank1PlayerView = ViewBindings.findChildViewById(rootView, id);
      if (rank1PlayerView == null) {
        break missingId;
      }
      // Runs before rank_2_player is looked up. Anything LudoPlayerBinding.bind throws propagates
      // from here, ahead of any later missing-id check.
      LudoPlayerBinding rank1Player = LudoPlayerBinding.bind(rank1PlayerView);
      id = R.id.rank_2_player;
      View rank2PlayerView = ViewBindings.findChildViewById(rootView, id);
      if (rank2PlayerView == null) {
        break missingId;
      }
      LudoPlayerBinding rank2Player = LudoPlayerBinding.bind(rank2PlayerView);
      id = R.id.rank_3_player;
      View rank3PlayerView = ViewBindings.findChildViewById(rootView, id);
      if (rank3PlayerView == null) {
        break missingId;
      }
      LudoPlayerBinding rank3Player = LudoPlayerBinding.bind(rank3PlayerView);
      id = R.id.rank_4_player;
      View rank4PlayerView = ViewBindings.findChildViewById(rootView, id);
      if (rank4PlayerView == null) {
        break missingId;
      }
      LudoPlayerBinding rank4Player = LudoPlayerBinding.bind(rank4PlayerView);
      // Reached only when all eleven views were found and all four player bindings were built; the
      // root cast still requires a ConstraintLayout.
      return new DialogLudoGameResultBinding((ConstraintLayout) rootView, avHeader, apertureIcon, tvResult, btnRestart, btnWatch, ivClose, ivHelp, rank1Player, rank2Player, rank3Player, rank4Player);
    }
    // Names the id left in id, which is the first one in lookup order that findChildViewById could
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

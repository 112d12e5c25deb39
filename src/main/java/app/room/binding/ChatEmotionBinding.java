/*
 * Holds typed references to the children of the item_chat_emotion layout, so callers can reach
 * them without repeated lookups. inflate builds the layout from its resource and passes the new
 * root to bind. bind searches for each of the five child ids, stops at the first one that is
 * absent and reports that id's name. Otherwise it builds an instance whose fields never change
 * afterwards.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.chat.view.ChatMemberInfoView;

public final class ChatEmotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emotionArea;

  @NonNull
  public final GameTextView coinIv;

  @NonNull
  public final EffectView emotionEffectView;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  @NonNull
  public final AppCompatImageView plusIv;

  /**
   * Only stores the given references and checks nothing; bind is the path that ties each one to
   * the same layout.
   */
  public ChatEmotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emotionArea, @NonNull GameTextView coinIv,
      @NonNull EffectView emotionEffectView, @NonNull ChatMemberInfoView memberInfoView,
      @NonNull AppCompatImageView plusIv) {
    this.rootView = rootView;
    this.emotionArea = emotionArea;
    this.coinIv = coinIv;
    this.emotionEffectView = emotionEffectView;
    this.memberInfoView = memberInfoView;
    this.plusIv = plusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag makes the code call
   * addView on parent directly.
   */
  @NonNull
  public static ChatEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent, while the adding is done by the explicit step below.
    View root = inflater.inflate(R.layout.item_chat_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEmotionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cl_emotion_area;
      ConstraintLayout emotionArea = ViewBindings.findChildViewById(rootView, id);
      if (emotionArea == null) {
        break missingId;
      }

      id = R.id.coin_iv;
      GameTextView coinIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.emotion_effect_view;
      EffectView emotionEffectView = ViewBindings.findChildViewById(rootView, id);
      if (emotionEffectView == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.plus_iv;
      AppCompatImageView plusIv = ViewBindings.findChildViewById(rootView, id);
      if (plusIv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other view type fails this cast with a
      // ClassCastException even when all children were found.
      return new ChatEmotionBinding((ConstraintLayout) rootView, emotionArea, coinIv,
          emotionEffectView, memberInfoView, plusIv);
    }
    // id still holds the last id tried, so the message names exactly the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

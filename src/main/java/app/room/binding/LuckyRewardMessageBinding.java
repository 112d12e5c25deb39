/*
 * Wraps one item_message_lucky_reward view, whose ConstraintLayout root holds an icon and a text
 * view. inflate creates the view without attaching, adds it to parent when asked, and then calls
 * bind. bind finds icon before text and throws naming the first one it cannot find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

/** The room chat's reward row (lucky gift reward, roulette result): an icon and the reward text. */
public final class LuckyRewardMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  public LuckyRewardMessageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyRewardMessageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress and a break exits with it, so the message names icon if
    // icon is absent, and otherwise text.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout.
      return new LuckyRewardMessageBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LuckyRewardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the add below follows the caller's flag instead. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_message_lucky_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a game button made of left and right image views and a GameTextView name. Its inflate
 * inflates the layout straight into parent and then binds parent itself. So rootView is the
 * caller's container rather than a fresh view, and the layout's children become parent's children.
 * bind looks up the three children in order and throws with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

/**
 * View binding for {@link com.lanlatix.alrivio.R.layout#layout_game_button}.
 */
public final class GameButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final GameTextView nameText;

  public GameButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull GameTextView nameText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the children are inflated into it and it becomes the root passed
    // to bind. A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_game_button, parent);
    return bind(parent);
  }

  @NonNull
  public static GameButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is needed and any container type is accepted.
      return new GameButtonBinding(rootView, leftIcon, rightIcon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

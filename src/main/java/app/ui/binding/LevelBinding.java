/*
 * Binds a level badge made of an icon and a text view. Unlike the other bindings, inflate adds the
 * layout's content straight into the given parent and binds the parent itself, so the binding root
 * is the caller's view, not a new one. bind throws a NullPointerException naming the first of
 * iv_level_icon and tv_level_icon that it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class LevelBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, which for inflate is the
   * parent ViewGroup.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView levelIcon;

  @NonNull
  public final AppCompatTextView levelText;

  public LevelBinding(@NonNull View rootView, @NonNull AppCompatImageView levelIcon,
      @NonNull AppCompatTextView levelText) {
    this.rootView = rootView;
    this.levelIcon = levelIcon;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and then searched; a null here
    // fails with a NullPointerException whose message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent; its return value is
    // dropped because bind works from parent.
    inflater.inflate(R.layout.layout_level, parent);
    return bind(parent);
  }

  @NonNull
  public static LevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_level_icon;
      AppCompatImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.tv_level_icon;
      AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new LevelBinding(rootView, levelIcon, levelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

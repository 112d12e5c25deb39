/*
 * Binds the item_choice layout to typed fields. inflate builds the view tree and hands it to bind,
 * which looks up the icon and the text child by id. bind then either returns a wrapper holding
 * them or throws, naming the first id it could not find. The fields are final and set once, so a
 * binding always refers to the views it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * A typed wrapper for the view binding of the {@code item_choice} layout.
 */
public final class ItemChoiceBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final AppCompatTextView choiceText;

  public ItemChoiceBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView choiceIcon,
      @NonNull AppCompatTextView choiceText) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.choiceText = choiceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while a non-null parent still
    // supplies its layout params; attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceBinding2 bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_choice;
      ImageView choiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      AppCompatTextView choiceText = ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // ConstraintLayout passes the lookups and then throws ClassCastException here.
      return new ItemChoiceBinding2((ConstraintLayout) rootView, choiceIcon, choiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

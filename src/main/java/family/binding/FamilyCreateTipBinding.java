package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * One tip line of the family create page (family_create_join_tip, family_create_invite_tip): a
 * text view that is its own root, its text and icon set in the layout.
 */
public final class FamilyCreateTipBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public FamilyCreateTipBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyCreateTipBinding bind(@NonNull View rootView) {
    return new FamilyCreateTipBinding((AppCompatTextView) rootView);
  }
}

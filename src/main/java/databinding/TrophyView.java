/*
 * Inflates or wraps the trophy layout, a ConstraintLayout root with one count text view; bind
 * throws NullPointerException if that text view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.oblanex.R;

/**
 * View binding of layout_oblanex_trophy (Oblanex's TrophyComp): the trophy with the first place's coins.
 */
public final class TrophyView implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countText;

  private TrophyView(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrophyView inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_oblanex_trophy, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static TrophyView bind(@NonNull View rootView) {
    // findViewById also matches rootView itself if the root carries count_text.
    AppCompatTextView countText = rootView.findViewById(R.id.count_text);
    if (countText == null) {
      throw new NullPointerException("Missing required view in layout_oblanex_trophy");
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new TrophyView((ConstraintLayout) rootView, countText);
  }
}

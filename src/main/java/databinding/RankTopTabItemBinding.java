/*
 * Inflates or wraps a rank area tab: a LinearLayout root with a name text view and an indicator.
 * The indicator is typed as a plain View, so any view type under that id is accepted. bind
 * requires both views and throws otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/**
 * View binding of tab_rank_area: an area tab of the rank screen (global or the user's country), its name over an indicator shown when selected.
 */
public final class RankTopTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabCountryName;

  @NonNull
  public final View indicator;

  private RankTopTabItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabCountryName, @NonNull View indicator) {
    this.rootView = rootView;
    this.tvTabCountryName = tvTabCountryName;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTopTabItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_rank_area, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static RankTopTabItemBinding bind(@NonNull View rootView) {
    TextView tvTabCountryName = rootView.findViewById(R.id.tv_tab_country_name);
    View indicator = rootView.findViewById(R.id.indicator);
    // Both lookups run before this check, so the message does not tell which of the two is
    // missing.
    if (tvTabCountryName == null || indicator == null) {
      throw new NullPointerException("Missing required view in tab_rank_area");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new RankTopTabItemBinding((LinearLayout) rootView, tvTabCountryName, indicator);
  }
}

/*
 * Inflates or wraps a rank tab item whose LinearLayout root holds one text view, tv_content; bind
 * throws NullPointerException if that view is not found.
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
 * View binding of tab_rank_type: a board type tab of the rank screen (party, gifters, star, billionaire, couple).
 */
public final class RankTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  private RankTabItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTabItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tab_rank_type, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static RankTabItemBinding bind(@NonNull View rootView) {
    // findViewById checks rootView itself before its children, so the root would match if it
    // carried tv_content.
    TextView tvContent = rootView.findViewById(R.id.tv_content);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view in tab_rank_type");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new RankTabItemBinding((LinearLayout) rootView, tvContent);
  }
}

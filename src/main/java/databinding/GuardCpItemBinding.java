/*
 * Binds a title row with a text and two images and gives the caller typed access to them. Inflate
 * builds the row detached and calls bind. Bind looks up the text, then the rules image, then the
 * go image, and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;

/** A section title of the couple tab (GuardCpAdapter): the title, the rules icon and the go arrow. */
public final class GuardCpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivRules;

  @NonNull
  public final AppCompatImageView ivGo;

  private GuardCpItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivRules, @NonNull AppCompatImageView ivGo) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivRules = ivRules;
    this.ivGo = ivGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardCpItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardCpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the row root. A true attachToParent then relies on
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_couple_guard_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardCpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_rules;
      AppCompatImageView ivRules = ViewBindings.findChildViewById(rootView, id);
      if (ivRules == null) {
        break missingId;
      }

      id = R.id.iv_go;
      AppCompatImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must be a LinearLayout for the
      // cast.
      return new GuardCpItemBinding((LinearLayout) rootView, tvTitle, ivRules, ivGo);
    }
    // Example: with tv_title and iv_rules present but iv_go absent, id is R.id.iv_go when the
    // block breaks, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

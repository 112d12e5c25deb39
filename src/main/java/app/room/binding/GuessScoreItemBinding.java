/*
 * Binds the single scoreTv text view of a FrameLayout-rooted item; inflate builds the layout
 * detached, optionally attaches it, and bind resolves score_tv or throws naming it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class GuessScoreItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView scoreTv;

  public GuessScoreItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView scoreTv) {
    this.rootView = rootView;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at the addView call below.
    View root = inflater.inflate(R.layout.view_guess_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessScoreItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // With one required child, the only id this exception can name is score_tv.
      id = R.id.score_tv;
      AppCompatTextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      return new GuessScoreItemBinding((FrameLayout) rootView, scoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

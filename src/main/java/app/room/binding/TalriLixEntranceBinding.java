/*
 * Binds the room rank entrance views, an arrow icon, a coins text and a cup icon, without a root
 * view of its own. inflate adds the layout's views straight into the given parent and then binds
 * that parent, so getRoot returns the caller's ViewGroup. bind needs all three children and throws
 * a NullPointerException naming the first missing id. The root is typed as View and never cast.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class TalriLixEntranceBinding implements ViewBinding {
  /**
   * rootView is whatever view was passed to bind; after inflate it is the caller's parent, not a
   * view from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView coinsText;

  @NonNull
  public final AppCompatImageView cupIcon;

  public TalriLixEntranceBinding(@NonNull View rootView, @NonNull AppCompatImageView arrowIcon,
      @NonNull AppCompatTextView coinsText, @NonNull AppCompatImageView cupIcon) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.coinsText = coinsText;
    this.cupIcon = cupIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TalriLixEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws before inflating if a null parent gets past the annotation, since
    // the layout's views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so the layout's views become parent's
    // children, and the returned view is not kept.
    inflater.inflate(R.layout.layout_room_rank_entrance, parent);
    // bind then searches parent's descendants, where the inflated views now live, so all three ids
    // must resolve within parent.
    return bind(parent);
  }

  @NonNull
  public static TalriLixEntranceBinding bind(@NonNull View rootView) {
    // Each missing child view jumps to the error below with the id that was looked up.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      AppCompatTextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.cup_iv;
      AppCompatImageView cupIcon = ViewBindings.findChildViewById(rootView, id);
      if (cupIcon == null) {
        break missingId;
      }

      return new TalriLixEntranceBinding(rootView, arrowIcon, coinsText, cupIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

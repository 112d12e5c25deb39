/*
 * Binds a sending record row: a LinearLayout with a network gift image and text views for times,
 * count and value. Either inflate overload builds the row and passes it to bind. bind resolves the
 * four views in that order and throws with the resource name of the first one it cannot find. On
 * success the public fields expose each view for the caller to fill.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * View binding for the {@code item_lucky_gift_sending_record} layout.
 */
public final class SendingRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NetworkImageView giftIv;

  @NonNull
  public final TextView timesText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView valueText;

  /**
   * Public and unchecked: it stores whatever views it is given, while bind is the path that
   * verifies them.
   */
  public SendingRecordItemBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView giftIv, @NonNull TextView timesText, @NonNull TextView countText, @NonNull TextView valueText) {
    this.root = rootView;
    this.giftIv = giftIv;
    this.timesText = timesText;
    this.countText = countText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SendingRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_ attributes are not turned into layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendingRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_lucky_gift_sending_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendingRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the failed view. For example,
    // a row lacking times_text reports that id, and count_text and value_text are never looked up.
    missingId: {
      id = R.id.gift_iv;
      NetworkImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.times_text;
      TextView timesText = ViewBindings.findChildViewById(rootView, id);
      if (timesText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SendingRecordItemBinding((LinearLayout) rootView, giftIv, timesText, countText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

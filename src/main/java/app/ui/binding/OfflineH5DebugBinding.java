/*
 * Holds the fourteen controls of a screen laid out inside a ScrollView: five Buttons, five
 * TextViews, two EditTexts and two SwitchCompat toggles. The single-argument inflate delegates to
 * the three-argument one, which inflates the layout resource and passes the root to bind. bind
 * looks up every control by id in a fixed order. It returns the binding, or throws a
 * NullPointerException naming the first id not found. The binding only holds references; reading
 * input, wiring listeners and showing results are done outside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class OfflineH5DebugBinding implements ViewBinding {
  /**
   * Named rootView here rather than root; getRoot returns it typed as a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnLruClear;

  @NonNull
  public final Button deletePackageButton;

  @NonNull
  public final TextView downloadListText;

  @NonNull
  public final TextView installedPackagesText;

  @NonNull
  public final TextView matchResultText;

  /**
   * Exposed as the raw EditText. The binding does no parsing, so any conversion of its text is up
   * to the caller.
   */
  @NonNull
  public final EditText maxSize;

  /**
   * Bound as SwitchCompat, so the layout must use that class or a subclass for this id. A
   * different class fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SwitchCompat offlineSwitch;

  @NonNull
  public final SwitchCompat skipDebounceSwitch;

  @NonNull
  public final TextView sniffResultText;

  @NonNull
  public final Button testMatchButton;

  @NonNull
  public final Button triggerUpdateAllButton;

  @NonNull
  public final Button updateSwitchButton;

  @NonNull
  public final EditText urlInput;

  @NonNull
  public final TextView waitWifiDownloadListText;

  public OfflineH5DebugBinding(@NonNull ScrollView rootView, @NonNull Button btnLruClear,
      @NonNull Button deletePackageButton, @NonNull TextView downloadListText,
      @NonNull TextView installedPackagesText, @NonNull TextView matchResultText,
      @NonNull EditText maxSize, @NonNull SwitchCompat offlineSwitch,
      @NonNull SwitchCompat skipDebounceSwitch, @NonNull TextView sniffResultText,
      @NonNull Button testMatchButton, @NonNull Button triggerUpdateAllButton,
      @NonNull Button updateSwitchButton, @NonNull EditText urlInput,
      @NonNull TextView waitWifiDownloadListText) {
    this.rootView = rootView;
    this.btnLruClear = btnLruClear;
    this.deletePackageButton = deletePackageButton;
    this.downloadListText = downloadListText;
    this.installedPackagesText = installedPackagesText;
    this.matchResultText = matchResultText;
    this.maxSize = maxSize;
    this.offlineSwitch = offlineSwitch;
    this.skipDebounceSwitch = skipDebounceSwitch;
    this.sniffResultText = sniffResultText;
    this.testMatchButton = testMatchButton;
    this.triggerUpdateAllButton = triggerUpdateAllButton;
    this.updateSwitchButton = updateSwitchButton;
    this.urlInput = urlInput;
    this.waitWifiDownloadListText = waitWifiDownloadListText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing null for parent means the inflater builds no parent-derived layout params for the
   * root, and nothing is attached.
   */
  @NonNull
  public static OfflineH5DebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineH5DebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the inflater returns the new ScrollView itself. When
    // attachToParent is set, the view is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_offline_h5_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups run in declaration order, from btnLruClear to waitWifiDownloadListText.
   * Example: on a layout that lacks maxSize and urlInput, the first five children are found, the
   * lookups break at maxSize, and the message reads "Missing required view with ID: " followed by
   * maxSize's resource name.
   */
  @NonNull
  public static OfflineH5DebugBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnLruClear;
      Button btnLruClear = ViewBindings.findChildViewById(rootView, id);
      if (btnLruClear == null) {
        break missingId;
      }

      id = R.id.deletePackageButton;
      Button deletePackageButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePackageButton == null) {
        break missingId;
      }

      id = R.id.downloadListText;
      TextView downloadListText = ViewBindings.findChildViewById(rootView, id);
      if (downloadListText == null) {
        break missingId;
      }

      id = R.id.installedPackagesText;
      TextView installedPackagesText = ViewBindings.findChildViewById(rootView, id);
      if (installedPackagesText == null) {
        break missingId;
      }

      id = R.id.matchResultText;
      TextView matchResultText = ViewBindings.findChildViewById(rootView, id);
      if (matchResultText == null) {
        break missingId;
      }

      id = R.id.maxSize;
      EditText maxSize = ViewBindings.findChildViewById(rootView, id);
      if (maxSize == null) {
        break missingId;
      }

      id = R.id.offlineSwitch;
      SwitchCompat offlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }

      id = R.id.skipDebounceSwitch;
      SwitchCompat skipDebounceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skipDebounceSwitch == null) {
        break missingId;
      }

      id = R.id.sniffResultText;
      TextView sniffResultText = ViewBindings.findChildViewById(rootView, id);
      if (sniffResultText == null) {
        break missingId;
      }

      id = R.id.testMatchButton;
      Button testMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (testMatchButton == null) {
        break missingId;
      }

      id = R.id.triggerUpdateAllButton;
      Button triggerUpdateAllButton = ViewBindings.findChildViewById(rootView, id);
      if (triggerUpdateAllButton == null) {
        break missingId;
      }

      id = R.id.updateSwitchButton;
      Button updateSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (updateSwitchButton == null) {
        break missingId;
      }

      id = R.id.urlInput;
      EditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.waitWifiDownloadListText;
      TextView waitWifiDownloadListText = ViewBindings.findChildViewById(rootView, id);
      if (waitWifiDownloadListText == null) {
        break missingId;
      }

      // The ScrollView cast comes last, after every child lookup has succeeded.
      return new OfflineH5DebugBinding((ScrollView) rootView, btnLruClear, deletePackageButton,
          downloadListText, installedPackagesText, matchResultText, maxSize, offlineSwitch,
          skipDebounceSwitch, sniffResultText, testMatchButton, triggerUpdateAllButton,
          updateSwitchButton, urlInput, waitWifiDownloadListText);
    }
    // id still holds the value set just before the failing lookup, because each step assigns id
    // before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

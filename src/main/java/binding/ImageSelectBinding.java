/*
 * Resolves the seven child views of activity_image_select into fields. inflate builds the layout
 * unattached, adds it to the parent on request and hands the root to bind, which looks the
 * children up in a fixed order and stops at the first one missing. The constructor and rootView
 * are public, so an instance can also be built from views already in hand, with no lookup or
 * check.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/** Views of activity_image_select: the album page (top bar with back, album title and confirm; the media grid; the album list over it). */
public final class ImageSelectBinding implements ViewBinding {
  /**
   * Public here, so code holding the binding can reach the ConstraintLayout root directly as well
   * as through getRoot.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView btnBack;

  @NonNull public final LinearLayout folderTitleLayout;

  @NonNull public final AppCompatTextView tvFolderName;

  @NonNull public final AppCompatTextView btnConfirm;

  @NonNull public final RecyclerView rvMediaList;

  @NonNull public final FrameLayout folderListContainer;

  @NonNull public final RecyclerView rvFolderList;

  public ImageSelectBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack, @NonNull LinearLayout folderTitleLayout, @NonNull AppCompatTextView tvFolderName, @NonNull AppCompatTextView btnConfirm, @NonNull RecyclerView rvMediaList, @NonNull FrameLayout folderListContainer, @NonNull RecyclerView rvFolderList) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.folderTitleLayout = folderTitleLayout;
    this.tvFolderName = tvFolderName;
    this.btnConfirm = btnConfirm;
    this.rvMediaList = rvMediaList;
    this.folderListContainer = folderListContainer;
    this.rvFolderList = rvFolderList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToRoot false the inflater
    // returns the layout root, which bind needs, and the attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on break it names the view that failed. Order matters: with
    // both btn_confirm and rv_folder_list absent, only btn_confirm, the earlier lookup, is
    // reported.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.folder_title_layout;
      LinearLayout folderTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      AppCompatTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_media_list;
      RecyclerView rvMediaList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaList == null) {
        break missingId;
      }

      id = R.id.folder_list_container;
      FrameLayout folderListContainer = ViewBindings.findChildViewById(rootView, id);
      if (folderListContainer == null) {
        break missingId;
      }

      // rv_folder_list is the last lookup, so reaching the return below means all seven views were
      // found.
      id = R.id.rv_folder_list;
      RecyclerView rvFolderList = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast fails, after all seven lookups
      // have passed.
      return new ImageSelectBinding((ConstraintLayout) rootView, btnBack, folderTitleLayout, tvFolderName, btnConfirm, rvMediaList, folderListContainer, rvFolderList);
    }
    // getResourceName turns the int id back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list whose layout has no root of its own, so the host view passed in becomes the
 * binding's root. inflate adds the layout's children to parent, then bind searches parent for
 * recycler_view and throws with that id's name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * The list of a choice list view: a merge layout (commonui_choice_list) whose RecyclerView is
 * added to the view that inflates it.
 */
public final class ChoiceListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ChoiceListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, with message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no root element the layout must be attached on inflate; its children go straight into
    // parent.
    inflater.inflate(R.layout.commonui_choice_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ChoiceListBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is kept as given, with no cast, since the host may be any View type.
    return new ChoiceListBinding(rootView, recyclerView);
  }
}

/*
 * Wraps an inflated fragment_new_comer_package layout: a LinearLayout root with a title, a
 * RecyclerView of package items, an issued notice and a chat button. NewComerPackageDialog uses
 * bind directly, while the inflate overloads inflate the layout first. bind finds the four
 * children in order and returns the binding, or throws naming the first missing ID.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.operation.R;

/**
 * The views of fragment_new_comer_package that the code binds.
 */
public final class FragmentNewComerPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final TextView tvHaveBeenIssued;

  @NonNull
  public final TextView btnComeToChat;

  /**
   * Private; bind calls it only once all four lookups have succeeded.
   */
  private FragmentNewComerPackageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView rvPackage, @NonNull TextView tvHaveBeenIssued, @NonNull TextView btnComeToChat) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvPackage = rvPackage;
    this.tvHaveBeenIssued = tvHaveBeenIssued;
    this.btnComeToChat = btnComeToChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewComerPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewComerPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added once, by this code rather than the inflater; a
    // null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_comer_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewComerPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searching starts at tv_title; if it is missing, the later IDs are never looked up.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rvPackage is the list that NewComerPackageDialog fills with NewComerPackageInfo items.
      id = R.id.rv_package;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.tv_have_been_issued;
      TextView tvHaveBeenIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveBeenIssued == null) {
        break missingId;
      }

      id = R.id.btn_come_to_chat;
      TextView btnComeToChat = ViewBindings.findChildViewById(rootView, id);
      if (btnComeToChat == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNewComerPackageBinding((LinearLayout) rootView, tvTitle, rvPackage, tvHaveBeenIssued, btnComeToChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

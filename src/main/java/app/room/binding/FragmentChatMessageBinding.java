/*
 * Gives ChatMessageFragment typed access to the chat list and the unread bar below it. inflate
 * creates fragment_chat_message against parent, attaches it only on request, and hands the root to
 * bind. bind finds the RecyclerView, the bar container and its text view by id, in that order. It
 * stops at the first one missing with a NullPointerException that names it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

/**
 * Holds the views of the fragment_chat_message layout (ChatMessageFragment): the room chat list and
 * the bar under it that tells of unread messages or of a message that names the user.
 */
public final class FragmentChatMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final ConstraintLayout clUnread;

  @NonNull
  public final TextView tvUnread;

  public FragmentChatMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageRv, @NonNull ConstraintLayout clUnread,
      @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.messageRv = messageRv;
    this.clUnread = clUnread;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_rv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      // The bar container and its text are each looked up from the root, so each needs its own id
      // in the layout.
      id = R.id.cl_unread;
      ConstraintLayout clUnread = ViewBindings.findChildViewById(rootView, id);
      if (clUnread == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // The cast means the layout's root must be a ConstraintLayout.
      return new FragmentChatMessageBinding((ConstraintLayout) rootView, messageRv, clUnread, tvUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

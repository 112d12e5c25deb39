/*
 * Holds typed references to the views of the game setting menu layout, so callers reach them
 * without repeated lookups. inflate builds R.layout.layout_game_setting_menu and hands its root to
 * bind. bind finds four required children by id and either returns a filled binding or throws
 * naming the first one absent. Every field is final and set once in the constructor, so a binding
 * stays tied to one inflated tree.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.room.R;

public final class GameSettingMenuBinding implements ViewBinding
{
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final View checkButton;

	@NonNull
	public final ChatRoomGameTextView detailText;

	@NonNull
	public final LinearLayoutCompat leftLayout;

	@NonNull
	public final ChatRoomGameTextView titleText;

	@NonNull
	public static GameSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent)
	{
		// Passing parent with attach false lets the inflater take layout params from parent
		// without adding the view; adding happens next only when asked, so attachToParent true
		// needs a non-null parent.
		View root = inflater.inflate(R.layout.layout_game_setting_menu, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GameSettingMenuBinding bind(@NonNull View rootView)
	{
		// Any missing child view breaks out to the exception below.
		int id;
		missingId: {
			id = R.id.check_btn;
			View checkButton = ViewBindings.findChildViewById(rootView, id);
			if (checkButton == null) {
				break missingId;
			}

			id = R.id.detail_tv;
			ChatRoomGameTextView detailText = ViewBindings.findChildViewById(rootView, id);
			if (detailText == null) {
				break missingId;
			}

			id = R.id.left_ll;
			LinearLayoutCompat leftLayout = ViewBindings.findChildViewById(rootView, id);
			if (leftLayout == null) {
				break missingId;
			}

			id = R.id.title_tv;
			ChatRoomGameTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// The cast requires the layout root to be a ConstraintLayout; any other root type
			// throws ClassCastException here, after all four lookups have passed.
			return new GameSettingMenuBinding((ConstraintLayout) rootView, checkButton, detailText,
					leftLayout, titleText);
		}
		// id still holds the last id tried, which after a break is the one that failed;
		// getResourceName turns it into a readable package:type/name form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public GameSettingMenuBinding(@NonNull ConstraintLayout root, @NonNull View checkButton,
			@NonNull ChatRoomGameTextView detailText, @NonNull LinearLayoutCompat leftLayout,
			@NonNull ChatRoomGameTextView titleText) {
		this.root = root;
		this.checkButton = checkButton;
		this.detailText = detailText;
		this.leftLayout = leftLayout;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}
}

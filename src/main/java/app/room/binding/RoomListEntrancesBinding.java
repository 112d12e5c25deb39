/*
 * Binds the room list entrances item, whose six children are themselves included layouts with
 * their own binding classes. inflate builds item_room_list_entrances and passes its root to bind.
 * For each entrance, bind finds the child view by id and at once hands it to that layout's bind,
 * so each field is a nested binding rather than a bare view. Call match, party square and rank
 * each come in a small and a full width form, and all six must exist.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class RoomListEntrancesBinding implements ViewBinding
{
	@NonNull
	public final ConstraintLayout root;

	/**
	 * callMatchEntrance is typed SmallSvgaBinding while partySquareEntrance is
	 * SmallSvgaItemBinding, so the two small entrances use different nested binding classes.
	 */
	@NonNull
	public final SmallSvgaBinding callMatchEntrance;

	@NonNull
	public final CallMatchItemBinding callMatchFullWidthEntrance;

	@NonNull
	public final SmallSvgaItemBinding partySquareEntrance;

	@NonNull
	public final PartySquareFullWidthEntranceBinding partySquareFullWidthEntrance;

	@NonNull
	public final RankEntranceBinding rankEntrance;

	@NonNull
	public final RankFullWidthEntranceBinding rankFullWidthEntrance;

	@NonNull
	public static RoomListEntrancesBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent)
	{
		View root = inflater.inflate(R.layout.item_room_list_entrances, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RoomListEntrancesBinding bind(@NonNull View rootView)
	{
		// Any missing child view breaks out to the exception below.
		int id;
		missingId: {
			id = R.id.layout_call_match_entrance;
			// Each step is find then bind: the raw view is checked for null here, and the nested
			// bind runs on it before the next id is tried.
			View layoutCallMatchEntranceView = ViewBindings.findChildViewById(rootView, id);
			if (layoutCallMatchEntranceView == null) {
				break missingId;
			}
			// There is no try block, so anything this nested bind throws goes straight to the
			// caller and the remaining entrance lookups never run; the missing-id message below
			// covers only the six outer ids.
			SmallSvgaBinding callMatchEntrance = SmallSvgaBinding.bind(layoutCallMatchEntranceView);

			id = R.id.layout_call_match_full_width_entrance;
			View layoutCallMatchFullWidthEntranceView = ViewBindings.findChildViewById(rootView, id);
			if (layoutCallMatchFullWidthEntranceView == null) {
				break missingId;
			}
			CallMatchItemBinding callMatchFullWidthEntrance = CallMatchItemBinding.bind(layoutCallMatchFullWidthEntranceView);

			id = R.id.layout_party_square_entrance;
			View layoutPartySquareEntranceView = ViewBindings.findChildViewById(rootView, id);
			if (layoutPartySquareEntranceView == null) {
				break missingId;
			}
			SmallSvgaItemBinding partySquareEntrance = SmallSvgaItemBinding.bind(layoutPartySquareEntranceView);

			id = R.id.layout_party_square_full_width_entrance;
			View layoutPartySquareFullWidthEntranceView = ViewBindings.findChildViewById(rootView, id);
			if (layoutPartySquareFullWidthEntranceView == null) {
				break missingId;
			}
			PartySquareFullWidthEntranceBinding partySquareFullWidthEntrance = PartySquareFullWidthEntranceBinding.bind(layoutPartySquareFullWidthEntranceView);

			id = R.id.layout_rank_entrance;
			View layoutRankEntranceView = ViewBindings.findChildViewById(rootView, id);
			if (layoutRankEntranceView == null) {
				break missingId;
			}
			RankEntranceBinding rankEntrance = RankEntranceBinding.bind(layoutRankEntranceView);

			id = R.id.layout_rank_full_width_entrance;
			View layoutRankFullWidthEntranceView = ViewBindings.findChildViewById(rootView, id);
			if (layoutRankFullWidthEntranceView == null) {
				break missingId;
			}
			RankFullWidthEntranceBinding rankFullWidthEntrance = RankFullWidthEntranceBinding.bind(layoutRankFullWidthEntranceView);

			// The root must be a ConstraintLayout; the cast comes only after all six nested
			// bindings were built.
			return new RoomListEntrancesBinding((ConstraintLayout) rootView, callMatchEntrance,
					callMatchFullWidthEntrance, partySquareEntrance, partySquareFullWidthEntrance,
					rankEntrance, rankFullWidthEntrance);
		}
		// id still holds the outer id whose lookup returned null, for example layout_rank_entrance
		// if every earlier entrance was found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public RoomListEntrancesBinding(@NonNull ConstraintLayout root,
			@NonNull SmallSvgaBinding callMatchEntrance,
			@NonNull CallMatchItemBinding callMatchFullWidthEntrance,
			@NonNull SmallSvgaItemBinding partySquareEntrance,
			@NonNull PartySquareFullWidthEntranceBinding partySquareFullWidthEntrance,
			@NonNull RankEntranceBinding rankEntrance,
			@NonNull RankFullWidthEntranceBinding rankFullWidthEntrance) {
		this.root = root;
		this.callMatchEntrance = callMatchEntrance;
		this.callMatchFullWidthEntrance = callMatchFullWidthEntrance;
		this.partySquareEntrance = partySquareEntrance;
		this.partySquareFullWidthEntrance = partySquareFullWidthEntrance;
		this.rankEntrance = rankEntrance;
		this.rankFullWidthEntrance = rankFullWidthEntrance;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}
}

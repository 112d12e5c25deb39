package com.lanlatix.alrivio.game

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.game.LorsaFenGameFrom
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.guessgame.data.GuessGameFrom
import com.lanlatix.alrivio.module.newludo.data.LudoGameFrom
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameFrom
import com.lanlatix.alrivio.module.okey101.data.Okey101GameFrom
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameFrom
import com.lanlatix.alrivio.module.uno.data.UnoGameFrom
import com.lanlatix.alrivio.ui.home.comp.weldadex.NewUserGuideComp
import com.lanlatix.alrivio.ui.home.util.showDebugInfo
import app.toast2.toastResult
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import route.RouteRequest
import weldadex.ui.WeldaDexAdapter

/**
 * The Games home tab ("/game/home"): the games the server lists, two a row, each opening its
 * game page as the user's own choice (the games' INITIATIVE "from"); the new-user game invitation
 * runs with it. The list loads when the tab is created and again on each resume.
 */
class WeldaDexFragment : BaseFragment(R.layout.fragment_welda_dex) {

    private val viewModel: WeldaDexViewModel by activityViewModels()

    private val adapter = MultiTypeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.register(Game::class.java, WeldaDexAdapter(viewModel, viewLifecycleOwner, ::openGame) { v, game ->
            v.showDebugInfo(game, viewModel.getItemInfoLiveDataMap()[game]?.value)
        })
        view.findViewById<RecyclerView>(R.id.rv_game_list).also {
            it.layoutManager = GridLayoutManager(it.context, 2)
            it.adapter = adapter
        }
        viewModel.getListLiveData().observe(viewLifecycleOwner) {
            adapter.items = it.dataList
            adapter.notifyDataSetChanged()
        }
        NewUserGuideComp(this).attach()
    }

    override fun onResume() {
        super.onResume()
        viewModel.requestData()
    }

    /** Opens [game] once its package is in its folder; a tap before that fetches the package (its progress shows on the card). */
    private fun openGame(game: Game) {
        viewModel.downloadGame(game).observe(viewLifecycleOwner) {
            if (it is Resource.Success) gameRoute(Router.build(requireActivity(), routeOf(game) ?: return@observe), game).start()
            else it.toastResult()
        }
    }

    companion object {
        /** The page each game opens from the tab; mic grab matches a room through EldeViaModule, not in the build yet. */
        fun routeOf(game: Game): String? = when (game) {
            Game.LUDO, Game.LUDO_SURVIVE -> "/newludo/page"
            Game.UNO -> "/uno"
            Game.OKEY101 -> "/okey101"
            Game.OBLANEX -> "/oblanex"
            Game.RALSATRA -> "/ralsatra"
            Game.BRAIN_STORM -> "/brainstorm/page"
            Game.GUESS_ANSWER -> "/guess_create"
            Game.VOICE_MATCHING -> "/call/match/intent_select"
            Game.VIDEO_ROOM -> "/video_room_activity"
            Game.MIC_GRAB -> null
        }

        /** The extras each game page reads, as NewUserInvitePlayGameDialog gives them, from the tab. */
        private fun gameRoute(request: RouteRequest, game: Game): RouteRequest = when (game) {
            Game.LUDO -> request.putExtra("extra_game_type", LudoGameType.MATCH.type)
                .putExtra("extra_game_from", LudoGameFrom.INITIATIVE.from)
            Game.LUDO_SURVIVE -> request.putExtra("extra_game_type", LudoGameType.MATCH.type)
                .putExtra("extra_game_from", LudoGameFrom.INITIATIVE.from)
                .putExtra("extra_game_mode", LudoGameMode.SURVIVE.mode)
            Game.UNO -> request.putExtra("extra_game_from", UnoGameFrom.INITIATIVE.from)
            Game.OKEY101 -> request.putExtra("extra_game_from", Okey101GameFrom.INITIATIVE.from)
            Game.OBLANEX -> request.putExtra("extra_game_from", OblanexGameFrom.INITIATIVE.from)
            Game.RALSATRA -> request.putExtra("extra_game_from", RalsatraGameFrom.INITIATIVE.from)
            Game.BRAIN_STORM -> request.putExtra("extra_game_from", LudoGameFrom.INITIATIVE.from)
            Game.GUESS_ANSWER -> request.putExtra("extra_game_from", GuessGameFrom.INITIATIVE.from)
            Game.VOICE_MATCHING -> request.putExtra("extra_game_from", LorsaFenGameFrom.INITIATIVE.from)
            Game.VIDEO_ROOM, Game.MIC_GRAB -> request
        }
    }
}

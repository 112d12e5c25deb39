#!/usr/bin/env python3
"""Writes the placeholder art of src/main/assets: every asset name that code in src/main/java opens from the APK's
assets (setAsset/playAsset/startPlay(assets, ..)/EffectViewHelper.play/assets.open) gets a file of that name.
.mp4/.tcmp4: one solid colour H.264 MP4 (solid_mp4.py); .svga: an SVGA 1.x zip (movie.spec, one solid rect per
frame); .json: {}; .zip: an empty zip. The movies that code hands straight to Tencent VAP's AnimView
(startPlay(assets, name)) also get the VAP 'vapc' box (its play config), which that player needs. One colour per family, so families (and states) are told apart.
Usage: python3 docs/dev/placeholder_assets.py   (from the repository root)"""
import json, os, struct, subprocess, sys, zipfile

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..')
OUT = os.path.join(ROOT, 'src', 'main', 'assets')
MP4 = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'solid_mp4.py')

# family: (Y, U, V) for video, (r, g, b) for SVGA fills
FAMILY = {
    'headline': ((180, 60, 160), (0.95, 0.75, 0.15)),   # gold
    'combo': ((106, 202, 222), (0.85, 0.2, 0.85)),      # magenta
    'redpacket': ((81, 90, 240), (0.9, 0.1, 0.1)),      # red
    'car': ((81, 90, 240), (0.9, 0.1, 0.1)),            # red
    'bike': ((41, 240, 110), (0.1, 0.2, 0.9)),          # blue
    'win': ((145, 54, 34), (0.1, 0.8, 0.2)),            # green
    'lost': ((110, 128, 128), (0.45, 0.45, 0.45)),      # grey
    'draw': ((170, 166, 16), (0.1, 0.8, 0.85)),         # cyan
    'guess': ((60, 180, 170), (0.5, 0.2, 0.7)),         # purple
    'enter': ((151, 44, 201), (1.0, 0.55, 0.1)),        # orange
    'gift': ((210, 16, 146), (0.95, 0.95, 0.2)),        # yellow
    'room': ((120, 150, 100), (0.2, 0.6, 0.6)),         # teal: room widgets, rockets, mic
    'loading': ((200, 128, 128), (0.85, 0.85, 0.85)),   # light grey
    'couple': ((140, 120, 200), (1.0, 0.4, 0.6)),       # pink
    'profile': ((90, 160, 120), (0.3, 0.4, 0.8)),       # slate blue
    'pk': ((70, 110, 200), (0.7, 0.15, 0.2)),           # dark red
}

def expand(pattern, values):
    return [pattern.format(v) for v in values]

RTL = ['', '_rtl']
NAMES = {
    'headline': [f'headline_{n}.tcmp4' for n in [
        'gift_wish_global', 'dragon_tiger_fight_global', 'gifter_battle_global', 'greedy_box', 'greedy_box_rlt',
        'greedy_lama_global', 'greedy_personal_global', 'greedy_personal_global_rlt', 'greedy_pro_global',
        'invite_reward_global', 'lottery_activity_global', 'lucky_fruit_global', 'lucky_jackpot_bigwin',
        'lucky_jackpot_bigwin_rtl', 'lucky_jackpot_win', 'lucky_jackpot_win_rtl', 'rocket_crush_global',
        'russian_roulette', 'send_gift_global_svip', 'send_gift_global_new', 'slot_global', 'super_gift_global',
        'teen_patti_reward_global', 'texas_cowboy', 'world_cup_points_reach_threshold_global', 'zeus_slot',
        'zeus_slot_rtl']]
        + [f'headline_{s}_glod{r}.tcmp4' for s in ['ipl', 'ipl_without', 'uefa', 'uefa_without'] for r in RTL],
    'redpacket': ['headline_red_packet_global.tcmp4', 'headline_gift_red_packet_global.tcmp4',
                  'headline_red_packet_rain_global.tcmp4', 'headline_red_packet_global.svga',
                  'red_packet_rain_bg.mp4', 'red_packet_count_down.mp4', 'preview_bg_anim.mp4', 'red_packet_boom.svga',
                  'red_packet_rain_entry.svga', 'red_packet_receive_entry_bg.svga'],
    'combo': ['good.tcmp4', 'great.tcmp4', 'perfect.tcmp4', 'amazing.tcmp4', 'combo_good.tcmp4', 'combo_great.tcmp4',
              'combo_excellent.tcmp4', 'combo_amazing.tcmp4', 'combo_unbelivable.tcmp4', 'combo_firework.tcmp4',
              'gift_combo_jackpot_bg.tcmp4', 'gift_combo_jackpot_coin.tcmp4'],
    'car': ['video/gifter_batter_race_car.mp4', 'gifter_battle_race_streamer.svga', 'gifter_battle_big_flag.mp4'],
    'bike': ['video/gifter_batter_race_bike.mp4'],
    'win': ['common_game_result_win.mp4', 'game_result_win.mp4', 'mic_grab_evaluate_success.svga'],
    'lost': ['common_game_result_lost.mp4', 'game_result_lost.mp4', 'mic_grab_evaluate_fail.svga'],
    'draw': ['common_game_result_draw.mp4'],
    'guess': ['guess_game_round2.mp4', 'guess_game_round3.mp4', 'guess_screen_normal.mp4', 'guess_screen_expand.mp4',
              'guess_screen_reduce.mp4', 'guess_question_answer_correct.mp4', 'guess_question_answer_wrong.mp4',
              'game_prank_egg_start.svga', 'game_prank_egg_end.svga', 'game_prank_rose_start.svga',
              'game_prank_rose_end.svga'],
    'enter': ['room_user_enter_banner.tcmp4'] + expand('room_cp_enter_banner_{}.tcmp4', [1, 2, 3]),
    'gift': ['gift_panel_win_ratio.tcmp4', 'upgradeable_gift_panel_bg.mp4', 'upgradeable_gift_bg.tcmp4',
             'emotion_send_gift_tips_bg.tcmp4', 'zalvovo_coins_collect_effect.tcmp4',
             'rose.svga'],  # rose.svga: TestEffectActivity (debug)
    'room': expand('room_rocket_entrance_level{}.tcmp4', [1, 2, 3, 4])
            + ['lama_chat_ai_robot.tcmp4', 'room_mic_speaking_phone.svga', 'zeus_rank_settlement_bg.mp4',
               'operation_sign_in_reward.svga', 'second_floor_refresh.svga', 'second_floor_arr_up.svga'],
    'loading': ['web_loading_light.svga', 'web_loading_light_rocket_crush.svga', 'web_loading_game_bg_rocket_crush.svga',
                'loading_zeus_slot.svga', 'loading_rocket_crush.svga', 'loading_roulette.svga',
                'loading_greedy_box.svga', 'loading_texas_top.svga', 'login_bg.mp4'],
    'couple': ['couple_love_play.svga'],
    'profile': ['profile_music_pause.svga', 'profile_music_playing.svga', 'profile_custom_id_bg.svga']
               + [f'custom_id_bg_{t}_{r}.svga' for t in (84, 62) for r in ('3-4', '5-6', '7-9')]
               + expand('profile_sid_{}.svga', ['1_4', '5_7', '8_10']),
    # weapon levels: SinglePKUserInfo.weaponLevel (0 when the side has none); 0..5 made
    'pk': [f'pk/single_pk_{k}_{lv}.svga' for k in ('weapon_left', 'weapon_right', 'fire') for lv in range(6)],
}
# the socket debug page's sample notifications (SocketDebugManager), and the store's skin pack (SoundPathChecker)
JSON = [f'json/{n}_NOTIFY.json' for n in ['DRAGON_TIGER_FIGHT_REWARD', 'GREEDY_BOX_REWARD', 'PERSONAL_LOTTERY_REWARD',
        'GREEDYO_REWARD', 'RUSSIAN_TURNTABLE_REWARD', 'SLOT_REWARD', 'NEW_SLOT_PRO_REWARD', 'TEEN_PATTI_REWARD',
        'TEXAS_POKER_REWARD', 'COMMON_LEVEL_CHANGE', 'URI_CONGRATULATE_LEVEL_UP', 'LUCKY_GIFT_JACKPOT', 'LUCKY_GIFT_ROOM']]
ZIPS = ['skin.zip']
# played by AnimView.startPlay(assets, ..): GifterBattleStartView, GuessGameCreateMsgComp, GuessScreenComp,
# GuessQuestionComp, ludo GameResultDialog
VAP = {'gifter_battle_big_flag.mp4', 'guess_game_round2.mp4', 'guess_game_round3.mp4', 'guess_screen_normal.mp4',
       'guess_screen_expand.mp4', 'guess_screen_reduce.mp4', 'guess_question_answer_correct.mp4',
       'guess_question_answer_wrong.mp4', 'game_result_win.mp4', 'game_result_lost.mp4'}

def add_vapc(path, size=32, frames=10):
    info = {'info': {'v': 2, 'f': frames, 'w': size, 'h': size, 'fps': 30, 'videoW': size, 'videoH': size,
                     'orien': 0, 'isVapx': 0, 'rgbFrame': [0, 0, size, size], 'aFrame': [0, 0, size, size]}}
    body = json.dumps(info, separators=(',', ':')).encode()
    with open(path, 'ab') as f:
        f.write(struct.pack('>I', 8 + len(body)) + b'vapc' + body)

def svga(path, rgb, w=100, h=100, frames=20):
    rect = {'type': 'rect', 'args': {'x': 0, 'y': 0, 'width': w, 'height': h, 'cornerRadius': 0},
            'styles': {'fill': [*rgb, 1.0]}}
    frame = {'alpha': 1.0, 'layout': {'x': 0, 'y': 0, 'width': w, 'height': h},
             'transform': {'a': 1, 'b': 0, 'c': 0, 'd': 1, 'tx': 0, 'ty': 0}, 'shapes': [rect]}
    spec = {'ver': '1.1.0', 'movie': {'viewBox': {'width': w, 'height': h}, 'fps': 20, 'frames': frames},
            'images': {}, 'sprites': [{'imageKey': 'shape', 'frames': [frame] * frames}]}
    with zipfile.ZipFile(path, 'w', zipfile.ZIP_DEFLATED) as z:
        entry = zipfile.ZipInfo('movie.spec', date_time=(2020, 1, 1, 0, 0, 0))
        z.writestr(entry, json.dumps(spec, separators=(',', ':')), zipfile.ZIP_DEFLATED)

def main():
    for family, names in NAMES.items():
        yuv, rgb = FAMILY[family]
        for name in names:
            path = os.path.join(OUT, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            if name.endswith('.svga'):
                svga(path, rgb)
            else:
                subprocess.check_call([sys.executable, MP4, path, *map(str, yuv), '32', '10'])
                if name in VAP:
                    add_vapc(path)
    for name in JSON:
        path = os.path.join(OUT, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('{}\n')
    for name in ZIPS:
        zipfile.ZipFile(os.path.join(OUT, name), 'w').close()

if __name__ == '__main__':
    main()

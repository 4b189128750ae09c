/*
 * Resolves the app's data-binding layouts to their Binding classes. The static initializer builds
 * two fixed tables once. sKeys maps a root-view tag string to a layout resource id. sBrNames maps
 * each BR variable id to its field name, read by reflection. getLayoutId turns a tag into a layout
 * id, getDataBinder turns that id and the inflated root view into the matching Binding through its
 * static bind method, and convertBrIdToString maps a BR id back to a name. A tag leads to a
 * Binding only if it appears both in the tag table and in the switch.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.ca.dg.R;
import com.ca.dg.databinding.*;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * The mapper that DataBindingUtil loads: it maps each binding layout of the app to its Binding
 * class, by layout id and by the root tag "layout/NAME_0". Unknown layouts (such as the plain
 * layout a ViewStub inflates) give null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Tag-to-layout-id table. It is written only inside the static block and only read afterwards,
     * so every caller sees the full table once the class is initialized. Each key is "layout/"
     * plus the layout file name plus "_0". For example, "layout/activity_sic_bo_0" maps to
     * R.layout.activity_sic_bo, while "layout/activity_sic_bo" without the suffix is not a key.
     */
    private static final HashMap<String, Integer> sKeys = new HashMap<>();
    /**
     * Maps a BR id to its field name and is filled by reflection at the end of the static block.
     * SparseArray is keyed by a plain int, so a lookup does not box the id.
     */
    private static final SparseArray<String> sBrNames = new SparseArray<>();

    static {
        // Every key added here needs a case with the same R.layout id in getDataBinder. Otherwise
        // getLayoutId reports a nonzero id for the tag while getDataBinder returns null for it.
        // Insertion order has no effect, since HashMap keeps no order.
        sKeys.put("layout/activity_andarbahar_0", R.layout.activity_andarbahar);
        sKeys.put("layout/activity_auto_bac_road_0", R.layout.activity_auto_bac_road);
        sKeys.put("layout/activity_baccarat_0", R.layout.activity_baccarat);
        sKeys.put("layout/activity_bull_0", R.layout.activity_bull);
        sKeys.put("layout/activity_dragon_tiger_0", R.layout.activity_dragon_tiger);
        sKeys.put("layout/activity_fantan_0", R.layout.activity_fantan);
        sKeys.put("layout/activity_fsicbo_0", R.layout.activity_fsicbo);
        sKeys.put("layout/activity_h5_0", R.layout.activity_h5);
        sKeys.put("layout/activity_i_baccarat_0", R.layout.activity_i_baccarat);
        sKeys.put("layout/activity_js_sic_bo_0", R.layout.activity_js_sic_bo);
        sKeys.put("layout/activity_live_baccarat_0", R.layout.activity_live_baccarat);
        sKeys.put("layout/activity_mipai_baccarat_0", R.layout.activity_mipai_baccarat);
        sKeys.put("layout/activity_roulette_0", R.layout.activity_roulette);
        sKeys.put("layout/activity_sedie_0", R.layout.activity_sedie);
        sKeys.put("layout/activity_show_0", R.layout.activity_show);
        sKeys.put("layout/activity_sic_bo_0", R.layout.activity_sic_bo);
        sKeys.put("layout/activity_theme_baccarat_0", R.layout.activity_theme_baccarat);
        sKeys.put("layout/activity_theme_i_baccarat_0", R.layout.activity_theme_i_baccarat);
        sKeys.put("layout/activity_theme_mipai_baccarat_0", R.layout.activity_theme_mipai_baccarat);
        sKeys.put("layout/activity_three_face_0", R.layout.activity_three_face);
        sKeys.put("layout/activity_threecard_0", R.layout.activity_threecard);
        sKeys.put("layout/activity_vir_baccarat_0", R.layout.activity_vir_baccarat);
        sKeys.put("layout/activity_vir_bull_0", R.layout.activity_vir_bull);
        sKeys.put("layout/activity_vir_dragon_tiger_0", R.layout.activity_vir_dragon_tiger);
        sKeys.put("layout/activity_vir_three_card_0", R.layout.activity_vir_three_card);
        sKeys.put("layout/activity_vir_three_face_0", R.layout.activity_vir_three_face);
        // The keys are plain strings, so a typo in one still compiles but makes getLayoutId return
        // 0 for that layout's real tag.
        sKeys.put("layout/anch_chat_item_anch_msg_0", R.layout.anch_chat_item_anch_msg);
        sKeys.put("layout/anch_chat_item_msg_0", R.layout.anch_chat_item_msg);
        sKeys.put("layout/anch_chat_item_send_gift_0", R.layout.anch_chat_item_send_gift);
        sKeys.put("layout/anch_chat_item_tips_0", R.layout.anch_chat_item_tips);
        sKeys.put("layout/anch_croupier_gift_view_0", R.layout.anch_croupier_gift_view);
        sKeys.put("layout/anch_gift_view_0", R.layout.anch_gift_view);
        sKeys.put("layout/anch_online_player_item_layout_0", R.layout.anch_online_player_item_layout);
        sKeys.put("layout/anch_win_msg_0", R.layout.anch_win_msg);
        // Renaming a layout file breaks the R.layout reference at compile time, but the tag string
        // beside it must be changed by hand to match the new file name.
        sKeys.put("layout/custom_bull_pool_view_0", R.layout.custom_bull_pool_view);
        sKeys.put("layout/custom_dt_pool_view_0", R.layout.custom_dt_pool_view);
        sKeys.put("layout/custom_pool_view_0", R.layout.custom_pool_view);
        sKeys.put("layout/fragment_andarbahar_bet_0", R.layout.fragment_andarbahar_bet);
        sKeys.put("layout/fragment_andarbahar_road_0", R.layout.fragment_andarbahar_road);
        sKeys.put("layout/fragment_bac_road_0", R.layout.fragment_bac_road);
        sKeys.put("layout/fragment_baccarat_bet_0", R.layout.fragment_baccarat_bet);
        sKeys.put("layout/fragment_bull_bet_0", R.layout.fragment_bull_bet);
        sKeys.put("layout/fragment_bull_road_0", R.layout.fragment_bull_road);
        sKeys.put("layout/fragment_bx_baccarat_bet_0", R.layout.fragment_bx_baccarat_bet);
        sKeys.put("layout/fragment_dragontiager_bet_0", R.layout.fragment_dragontiager_bet);
        sKeys.put("layout/fragment_fantan_bet_0", R.layout.fragment_fantan_bet);
        sKeys.put("layout/fragment_fantan_road_0", R.layout.fragment_fantan_road);
        sKeys.put("layout/fragment_fsicbo_bet_0", R.layout.fragment_fsicbo_bet);
        sKeys.put("layout/fragment_jisusicbo_bet_0", R.layout.fragment_jisusicbo_bet);
        sKeys.put("layout/fragment_jssicbo_road_0", R.layout.fragment_jssicbo_road);
        sKeys.put("layout/fragment_lh_road_0", R.layout.fragment_lh_road);
        sKeys.put("layout/fragment_live_bac_0", R.layout.fragment_live_bac);
        sKeys.put("layout/fragment_live_bac_road_0", R.layout.fragment_live_bac_road);
        sKeys.put("layout/fragment_live_video_0", R.layout.fragment_live_video);
        sKeys.put("layout/fragment_livebaccarat_bet_0", R.layout.fragment_livebaccarat_bet);
        sKeys.put("layout/fragment_main_menu_0", R.layout.fragment_main_menu);
        sKeys.put("layout/fragment_mipai_0", R.layout.fragment_mipai);
        sKeys.put("layout/fragment_road_fsicbo_0", R.layout.fragment_road_fsicbo);
        sKeys.put("layout/fragment_road_sicbo_0", R.layout.fragment_road_sicbo);
        sKeys.put("layout/fragment_roullete_bet_0", R.layout.fragment_roullete_bet);
        sKeys.put("layout/fragment_roullete_road_0", R.layout.fragment_roullete_road);
        sKeys.put("layout/fragment_sedie_bet_0", R.layout.fragment_sedie_bet);
        sKeys.put("layout/fragment_sedie_road_0", R.layout.fragment_sedie_road);
        sKeys.put("layout/fragment_sicbo_bet_0", R.layout.fragment_sicbo_bet);
        sKeys.put("layout/fragment_theme_baccarat_bet_0", R.layout.fragment_theme_baccarat_bet);
        sKeys.put("layout/fragment_theme_i_baccarat_bet_0", R.layout.fragment_theme_i_baccarat_bet);
        sKeys.put("layout/fragment_theme_mipai_0", R.layout.fragment_theme_mipai);
        sKeys.put("layout/fragment_three_face_bet_0", R.layout.fragment_three_face_bet);
        sKeys.put("layout/fragment_three_face_road_0", R.layout.fragment_three_face_road);
        sKeys.put("layout/fragment_threecard_bet_0", R.layout.fragment_threecard_bet);
        // fragment_threecard_bet and fragment_threecard_bet_bak are separate keys with separate
        // ids, and getDataBinder binds them to different Binding classes.
        sKeys.put("layout/fragment_threecard_bet_bak_0", R.layout.fragment_threecard_bet_bak);
        sKeys.put("layout/fragment_threecard_road_0", R.layout.fragment_threecard_road);
        sKeys.put("layout/fragment_vir_baccarat_bet_0", R.layout.fragment_vir_baccarat_bet);
        sKeys.put("layout/fragment_vir_dragontiager_bet_0", R.layout.fragment_vir_dragontiager_bet);
        // HashMap.get compares keys with equals, so a tag must match a key exactly, including case
        // and the "_0" suffix.
        sKeys.put("layout/goddess_item_layout_0", R.layout.goddess_item_layout);
        sKeys.put("layout/ib_bet_view_0", R.layout.ib_bet_view);
        sKeys.put("layout/item_anch_gift_0", R.layout.item_anch_gift);
        sKeys.put("layout/item_andarbahar_table_0", R.layout.item_andarbahar_table);
        sKeys.put("layout/item_baccarat_table_0", R.layout.item_baccarat_table);
        sKeys.put("layout/item_bull_table_0", R.layout.item_bull_table);
        sKeys.put("layout/item_chip_num_view_0", R.layout.item_chip_num_view);
        sKeys.put("layout/item_dt_table_0", R.layout.item_dt_table);
        sKeys.put("layout/item_fantan_table_0", R.layout.item_fantan_table);
        sKeys.put("layout/item_fsc_sicbo_table_0", R.layout.item_fsc_sicbo_table);
        sKeys.put("layout/item_gift_layout_0", R.layout.item_gift_layout);
        sKeys.put("layout/item_goodroad_0", R.layout.item_goodroad);
        sKeys.put("layout/item_live_layout_0", R.layout.item_live_layout);
        sKeys.put("layout/item_qiezhuo_andarbahar_0", R.layout.item_qiezhuo_andarbahar);
        sKeys.put("layout/item_qiezhuo_bac_0", R.layout.item_qiezhuo_bac);
        sKeys.put("layout/item_qiezhuo_bull_0", R.layout.item_qiezhuo_bull);
        sKeys.put("layout/item_qiezhuo_dt_0", R.layout.item_qiezhuo_dt);
        sKeys.put("layout/item_qiezhuo_fantan_0", R.layout.item_qiezhuo_fantan);
        sKeys.put("layout/item_qiezhuo_fsicbo_0", R.layout.item_qiezhuo_fsicbo);
        sKeys.put("layout/item_qiezhuo_rou_0", R.layout.item_qiezhuo_rou);
        sKeys.put("layout/item_qiezhuo_sedie_0", R.layout.item_qiezhuo_sedie);
        sKeys.put("layout/item_qiezhuo_sicbo_0", R.layout.item_qiezhuo_sicbo);
        sKeys.put("layout/item_qiezhuo_threecard_0", R.layout.item_qiezhuo_threecard);
        sKeys.put("layout/item_qiezhuo_threeface_0", R.layout.item_qiezhuo_threeface);
        sKeys.put("layout/item_rou_table_0", R.layout.item_rou_table);
        sKeys.put("layout/item_sedie_table_0", R.layout.item_sedie_table);
        sKeys.put("layout/item_sicbo_table_0", R.layout.item_sicbo_table);
        sKeys.put("layout/item_table_0", R.layout.item_table);
        sKeys.put("layout/item_tablemoneytxt_view_0", R.layout.item_tablemoneytxt_view);
        sKeys.put("layout/item_three_face_table_0", R.layout.item_three_face_table);
        sKeys.put("layout/item_threecard_table_0", R.layout.item_threecard_table);
        sKeys.put("layout/item_vir_baccarat_table_0", R.layout.item_vir_baccarat_table);
        sKeys.put("layout/item_vir_bull_table_0", R.layout.item_vir_bull_table);
        sKeys.put("layout/item_vir_dragon_table_0", R.layout.item_vir_dragon_table);
        sKeys.put("layout/item_vir_pork_view_0", R.layout.item_vir_pork_view);
        sKeys.put("layout/item_vir_pork_view2_0", R.layout.item_vir_pork_view2);
        sKeys.put("layout/item_vir_three_face_table_0", R.layout.item_vir_three_face_table);
        sKeys.put("layout/item_vir_threecard_table_0", R.layout.item_vir_threecard_table);
        sKeys.put("layout/layout_touch_switch_0", R.layout.layout_touch_switch);
        sKeys.put("layout/multiple_one_table_0", R.layout.multiple_one_table);
        sKeys.put("layout/pamper_item_layout_0", R.layout.pamper_item_layout);
        // Class.getFields returns the public fields of BR, which are all public static final int,
        // so getInt(null) reads each static value without an instance. getFields guarantees no
        // order, so if two fields ever shared a value, which name the map kept would be
        // unspecified. In BR each value is distinct.
        for (Field field : com.ca.dg.BR.class.getFields()) {
            try {
                sBrNames.put(field.getInt(null), field.getName());
            } catch (IllegalAccessException e) {
                // Rethrowing from a static initializer makes class initialization fail with
                // ExceptionInInitializerError, and the class then stays unusable for the rest of
                // the process.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Selects the Binding class by layout id and returns its bind(view, component) result.
        // Case labels must be compile-time constants, so this switch depends on the R.layout
        // fields being final. No two listed layouts can share an id, or the switch would not
        // compile. An id that is not listed falls through to the null at the end.
        switch (layoutId) {
            // The Binding class name does not always follow the layout name; for example,
            // activity_fantan is bound by FantanBinding and activity_h5 by WebBinding. This switch
            // is the only place that pairs them, so renaming a Binding class means changing its
            // case here.
            case R.layout.activity_andarbahar:
                return ActivityAndarbaharBinding.bind(view, component);
            case R.layout.activity_auto_bac_road:
                return ActivityAutoBacRoadBinding.bind(view, component);
            case R.layout.activity_baccarat:
                return ActivityBaccaratBinding.bind(view, component);
            case R.layout.activity_bull:
                return ActivityBullBinding.bind(view, component);
            case R.layout.activity_dragon_tiger:
                return ActivityDragonTigerBinding.bind(view, component);
            case R.layout.activity_fantan:
                return FantanBinding.bind(view, component);
            case R.layout.activity_fsicbo:
                return ActivityFsicboBinding.bind(view, component);
            case R.layout.activity_h5:
                return WebBinding.bind(view, component);
            case R.layout.activity_i_baccarat:
                return ActivityIBaccaratBinding.bind(view, component);
            case R.layout.activity_js_sic_bo:
                return ActivityJsSicBoBinding.bind(view, component);
            case R.layout.activity_live_baccarat:
                return ActivityLiveBaccaratBinding.bind(view, component);
            case R.layout.activity_mipai_baccarat:
                return ActivityMipaiBaccaratBinding.bind(view, component);
            case R.layout.activity_roulette:
                return ActivityRouletteBinding.bind(view, component);
            case R.layout.activity_sedie:
                return ActivitySedieBinding.bind(view, component);
            case R.layout.activity_show:
                return ShowBinding.bind(view, component);
            case R.layout.activity_sic_bo:
                return SicBoBinding.bind(view, component);
            case R.layout.activity_theme_baccarat:
                return ThemeBaccaratBinding.bind(view, component);
            case R.layout.activity_theme_i_baccarat:
                return ActivityThemeIBaccaratBinding.bind(view, component);
            case R.layout.activity_theme_mipai_baccarat:
                return ThemeMipaiBaccaratBinding.bind(view, component);
            case R.layout.activity_three_face:
                return ActivityThreeFaceBinding.bind(view, component);
            case R.layout.activity_threecard:
                return ActivityThreecardBinding.bind(view, component);
            case R.layout.activity_vir_baccarat:
                return VirBaccaratBinding.bind(view, component);
            case R.layout.activity_vir_bull:
                return ActivityVirBullBinding.bind(view, component);
            case R.layout.activity_vir_dragon_tiger:
                return ActivityVirDragonTigerBinding.bind(view, component);
            case R.layout.activity_vir_three_card:
                return VirThreeCardBinding.bind(view, component);
            case R.layout.activity_vir_three_face:
                return ActivityVirThreeFaceBinding.bind(view, component);
            // Which Binding gets built depends only on layoutId; view and component are passed
            // straight through to bind.
            case R.layout.anch_chat_item_anch_msg:
                return AnchChatItemAnchMsgBinding.bind(view, component);
            case R.layout.anch_chat_item_msg:
                return AnchChatItemMsgBinding.bind(view, component);
            case R.layout.anch_chat_item_send_gift:
                return ChatItemSendGiftBinding.bind(view, component);
            case R.layout.anch_chat_item_tips:
                return AnchChatItemTipsBinding.bind(view, component);
            case R.layout.anch_croupier_gift_view:
                return AnchCroupierGiftViewBinding.bind(view, component);
            case R.layout.anch_gift_view:
                return GiftViewBinding.bind(view, component);
            case R.layout.anch_online_player_item_layout:
                return OnlinePlayerItemBinding.bind(view, component);
            case R.layout.anch_win_msg:
                return WinMsgBinding.bind(view, component);
            case R.layout.custom_bull_pool_view:
                return BullPoolViewBinding.bind(view, component);
            case R.layout.custom_dt_pool_view:
                return CustomDtPoolViewBinding.bind(view, component);
            case R.layout.custom_pool_view:
                return CustomPoolViewBinding.bind(view, component);
            // Some of these Binding names keep "Fragment" and others drop it
            // (AndarBaharBetBinding, SedieRoadBinding), so searching for a Binding by the layout
            // name alone can miss it.
            case R.layout.fragment_andarbahar_bet:
                return AndarBaharBetBinding.bind(view, component);
            case R.layout.fragment_andarbahar_road:
                return AndarBaharRoadBinding.bind(view, component);
            case R.layout.fragment_bac_road:
                return FragmentBacRoadBinding.bind(view, component);
            case R.layout.fragment_baccarat_bet:
                return FragmentBaccaratBetBinding.bind(view, component);
            case R.layout.fragment_bull_bet:
                return FragmentBullBetBinding.bind(view, component);
            case R.layout.fragment_bull_road:
                return FragmentBullRoadBinding.bind(view, component);
            case R.layout.fragment_bx_baccarat_bet:
                return FragmentBxBaccaratBetBinding.bind(view, component);
            case R.layout.fragment_dragontiager_bet:
                return FragmentDragonTigerBetBinding.bind(view, component);
            case R.layout.fragment_fantan_bet:
                return FragmentFantanBetBinding.bind(view, component);
            case R.layout.fragment_fantan_road:
                return FragmentFantanRoadBinding.bind(view, component);
            case R.layout.fragment_fsicbo_bet:
                return FragmentFsicboBetBinding.bind(view, component);
            case R.layout.fragment_jisusicbo_bet:
                return FragmentJisuSicboBetBinding.bind(view, component);
            case R.layout.fragment_jssicbo_road:
                return FragmentJssicboRoadBinding.bind(view, component);
            case R.layout.fragment_lh_road:
                return FragmentLhRoadBinding.bind(view, component);
            case R.layout.fragment_live_bac:
                return FragmentLiveBacBinding.bind(view, component);
            case R.layout.fragment_live_bac_road:
                return FragmentLiveBacRoadBinding.bind(view, component);
            case R.layout.fragment_live_video:
                return FragmentLiveVideoBinding.bind(view, component);
            case R.layout.fragment_livebaccarat_bet:
                return FragmentLiveBaccaratBetBinding.bind(view, component);
            case R.layout.fragment_main_menu:
                return FragmentMainMenuBinding.bind(view, component);
            case R.layout.fragment_mipai:
                return MipaiFragmentBinding.bind(view, component);
            case R.layout.fragment_road_fsicbo:
                return FragmentRoadFsicboBinding.bind(view, component);
            case R.layout.fragment_road_sicbo:
                return FragmentRoadSicboBinding.bind(view, component);
            case R.layout.fragment_roullete_bet:
                return RoulleteBetBinding.bind(view, component);
            case R.layout.fragment_roullete_road:
                return RoulleteRoadFragmentBinding.bind(view, component);
            case R.layout.fragment_sedie_bet:
                return SedieBetBinding.bind(view, component);
            case R.layout.fragment_sedie_road:
                return SedieRoadBinding.bind(view, component);
            case R.layout.fragment_sicbo_bet:
                return FragmentSicboBetBinding.bind(view, component);
            case R.layout.fragment_theme_baccarat_bet:
                return FragmentThemeBaccaratBetBinding.bind(view, component);
            case R.layout.fragment_theme_i_baccarat_bet:
                return ThemeIBaccaratBetBinding.bind(view, component);
            case R.layout.fragment_theme_mipai:
                return ThemeMipaiBinding.bind(view, component);
            case R.layout.fragment_three_face_bet:
                return ThreeFaceBetBinding.bind(view, component);
            case R.layout.fragment_three_face_road:
                return ThreeFaceRoadBinding.bind(view, component);
            case R.layout.fragment_threecard_bet:
                return FragmentThreecardBetBinding.bind(view, component);
            // The _bak layout binds to ThreeCardBetBinding, a different class from the
            // FragmentThreecardBetBinding two cases up, so code typed for one cannot use the
            // other.
            case R.layout.fragment_threecard_bet_bak:
                return ThreeCardBetBinding.bind(view, component);
            case R.layout.fragment_threecard_road:
                return FragmentThreecardRoadBinding.bind(view, component);
            case R.layout.fragment_vir_baccarat_bet:
                return FragmentVirBaccaratBetBinding.bind(view, component);
            case R.layout.fragment_vir_dragontiager_bet:
                return DragonTigerBetBinding.bind(view, component);
            case R.layout.goddess_item_layout:
                return GoddessItemBinding.bind(view, component);
            case R.layout.ib_bet_view:
                return IbBetViewBinding.bind(view, component);
            case R.layout.item_anch_gift:
                return AnchGiftItemBinding.bind(view, component);
            case R.layout.item_andarbahar_table:
                return AndarBaharTableBinding.bind(view, component);
            case R.layout.item_baccarat_table:
                return ItemBaccaratTableBinding.bind(view, component);
            case R.layout.item_bull_table:
                return BullTableBinding.bind(view, component);
            case R.layout.item_chip_num_view:
                return ChipNumViewBinding.bind(view, component);
            case R.layout.item_dt_table:
                return DtTableBinding.bind(view, component);
            case R.layout.item_fantan_table:
                return FantanTableItemBinding.bind(view, component);
            case R.layout.item_fsc_sicbo_table:
                return ItemFscSicboTableBinding.bind(view, component);
            case R.layout.item_gift_layout:
                return ItemGiftLayoutBinding.bind(view, component);
            case R.layout.item_goodroad:
                return GoodRoadBinding.bind(view, component);
            case R.layout.item_live_layout:
                return LiveItemBinding.bind(view, component);
            // The item_qiezhuo_* layouts map to classes with mixed names (ItemBacBinding,
            // SicBoItemBinding, ThreeCardItemBinding), each used here as it stands.
            case R.layout.item_qiezhuo_andarbahar:
                return ItemQiezhuoAndarbaharBinding.bind(view, component);
            case R.layout.item_qiezhuo_bac:
                return ItemBacBinding.bind(view, component);
            case R.layout.item_qiezhuo_bull:
                return ItemBullBinding.bind(view, component);
            case R.layout.item_qiezhuo_dt:
                return ItemQiezhuoDtBinding.bind(view, component);
            case R.layout.item_qiezhuo_fantan:
                return ItemQiezhuoFantanBinding.bind(view, component);
            case R.layout.item_qiezhuo_fsicbo:
                return ItemQiezhuoFsicboBinding.bind(view, component);
            case R.layout.item_qiezhuo_rou:
                return ItemQiezhuoRouBinding.bind(view, component);
            case R.layout.item_qiezhuo_sedie:
                return ItemQiezhuoSedieBinding.bind(view, component);
            case R.layout.item_qiezhuo_sicbo:
                return SicBoItemBinding.bind(view, component);
            case R.layout.item_qiezhuo_threecard:
                return ThreeCardItemBinding.bind(view, component);
            case R.layout.item_qiezhuo_threeface:
                return ThreeFaceItemBinding.bind(view, component);
            case R.layout.item_rou_table:
                return RouTableItemBinding.bind(view, component);
            case R.layout.item_sedie_table:
                return SeDieTableItemBinding.bind(view, component);
            case R.layout.item_sicbo_table:
                return SicBoTableBinding.bind(view, component);
            case R.layout.item_table:
                return ItemTableBinding.bind(view, component);
            case R.layout.item_tablemoneytxt_view:
                return ItemTableMoneyTxtBinding.bind(view, component);
            case R.layout.item_three_face_table:
                return ThreeFaceTableItemBinding.bind(view, component);
            case R.layout.item_threecard_table:
                return ThreeCardTableBinding.bind(view, component);
            case R.layout.item_vir_baccarat_table:
                return ItemVirBaccaratTableBinding.bind(view, component);
            case R.layout.item_vir_bull_table:
                return ItemVirBullTableBinding.bind(view, component);
            case R.layout.item_vir_dragon_table:
                return DragonTableBinding.bind(view, component);
            case R.layout.item_vir_pork_view:
                return ItemVirPorkViewBinding.bind(view, component);
            // item_vir_pork_view and item_vir_pork_view2 have two separate Binding classes, so
            // each must be inflated from its own layout to yield its own type.
            case R.layout.item_vir_pork_view2:
                return PorkView2Binding.bind(view, component);
            case R.layout.item_vir_three_face_table:
                return ItemVirThreeFaceTableBinding.bind(view, component);
            case R.layout.item_vir_threecard_table:
                return ItemVirThreecardTableBinding.bind(view, component);
            case R.layout.layout_touch_switch:
                return LayoutTouchSwitchBinding.bind(view, component);
            case R.layout.multiple_one_table:
                return MultipleOneTableBinding.bind(view, component);
            case R.layout.pamper_item_layout:
                return PamperItemBinding.bind(view, component);
        }
        // Reached for any layout id with no case above; the caller gets null rather than an
        // exception.
        return null;
    }

    /**
     * Every call returns null whatever the layoutId, so a layout inflated as several root views
     * gets no Binding from this mapper, even if its id has a case in the single-view method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 at once. This method uses 0 to mean "not a binding layout", the same
        // result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer id = sKeys.get(tag);
        // sKeys.get returns a boxed Integer that is null for an unknown tag, and testing it before
        // unboxing keeps the int return from throwing NullPointerException. For example,
        // "layout/item_table_0" gives R.layout.item_table and "layout/foo_0" gives 0.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id with no entry. For example, 24 gives "name" and 0
        // gives "_all", while 28 gives null because BR skips that value.
        return sBrNames.get(id);
    }
}

/*
 * Maps int game ids to display names and answers two questions about an id. getName looks each id
 * up in AppState.resources and returns the literal "unknow" for ids without a case. For the five
 * BCHN ids it builds the name by putting the bchn string in front of the base game's name. isKnown
 * builds on getName, while isBchn is a plain membership test with no resource access.
 */
package com.ca.dg.constant;

import com.ca.dg.R;
import com.game.dg.app.AppState;

/**
 * 游戏Id
 */
public class GameId {

    public static final int BACCARAT = 1;
    public static final int BX_BACCARAT = 2;
    public static final int ROULETTE = 4;
    public static final int DRAGON_TIGER = 3;
    public static final int DE_ZHOU = 9;
    public static final int SIC_BO = 5;
    public static final int FSC_SIC_BO = 15;
    /**
     * The five BCHN ids take 41 to 45, the values isBchn tests.
     */
    public static final int BCHN_BACCARAT = 41;
    public static final int BCHN_THREE_CARD = 43;
    public static final int BCHN_DRAGON_TIGER = 42;
    public static final int BCHN_BULL = 44;
    public static final int BCHN_THREE_FACE = 45;
    public static final int THREE_CARD = 11;
    public static final int BULL = 7;
    public static final int FAN_TAN = 6;
    public static final int MIPAI = 8;
    public static final int VIP_BACCARAT = 10;

    /**
     * GAME_13 has no case in getName, so getName(13) returns "unknow" and isKnown(13) is false.
     */
    public static final int GAME_13 = 13;
    public static final int JSSB = 12;
    public static final int SITE_BACCARAT = 31;
    public static final int SITE_DRAGON_TIGER = 32;
    public static final int THREE_FACE = 16;
    public static final int SEDIE = 14;
    public static final int ANDAR_BAHAR = 20;

    /**
     * AppState.resources must be set for any id that has a case; the default branch touches no
     * resources. Every constant in this class except GAME_13 has a case.
     */
    public static String getName(int type) {
        switch (type) {
            case BACCARAT:
                return AppState.resources.getString(R.string.baccarat);
            case DRAGON_TIGER:
                return AppState.resources.getString(R.string.dt);
            case ROULETTE:
                return AppState.resources.getString(R.string.roullete);
            case SIC_BO:
                return AppState.resources.getString(R.string.sicbo);
            case FAN_TAN:
                return AppState.resources.getString(R.string.fantan);
            case BULL:
                return AppState.resources.getString(R.string.bull);
            case MIPAI:
                return AppState.resources.getString(R.string.mipai);
            case BX_BACCARAT:
                return AppState.resources.getString(R.string.bx_bacc);
            case THREE_CARD:
                return AppState.resources.getString(R.string.threecard);
            case SITE_BACCARAT:
                return AppState.resources.getString(R.string.sitebaccarat);
            case SITE_DRAGON_TIGER:
                return AppState.resources.getString(R.string.sitedt);
            case VIP_BACCARAT:
                return AppState.resources.getString(R.string.vip_bacc);
            case DE_ZHOU:
                return AppState.resources.getString(R.string.de_zhou);
            case BCHN_BACCARAT:
                // For example, getName(41) is the bchn string followed by the baccarat string,
                // with no separator.
                return AppState.resources.getString(R.string.bchn)
                        + AppState.resources.getString(R.string.baccarat);
            case BCHN_DRAGON_TIGER:
                return AppState.resources.getString(R.string.bchn)
                        + AppState.resources.getString(R.string.dt);
            case BCHN_THREE_CARD:
                return AppState.resources.getString(R.string.bchn) +
                        AppState.resources.getString(R.string.threecard);
            case BCHN_BULL:
                return AppState.resources.getString(R.string.bchn)
                        + AppState.resources.getString(R.string.bull);
            case BCHN_THREE_FACE:
                return AppState.resources.getString(R.string.bchn)
                        + AppState.resources.getString(R.string.three_face);
            case JSSB:
                return AppState.resources.getString(R.string.jssb);
            case THREE_FACE:
                return AppState.resources.getString(R.string.three_face);
            case SEDIE:
                return AppState.resources.getString(R.string.sedie);
            case FSC_SIC_BO:
                return AppState.resources.getString(R.string.fsc_sicbo);
            case ANDAR_BAHAR:
                return AppState.resources.getString(R.string.andarbahar);
            default:
                return "unknow";
        }
    }

    public static boolean isKnown(int type) {
        // The != compares references. The default branch of getName returns the same interned
        // literal as this one, so any id without a case gives false.
        return "unknow" != getName(type);
    }

    public static boolean isBchn(int gameId) {
        // True for exactly the ids 41 to 45; for example, isBchn(44) is true and isBchn(1) is
        // false.
        return gameId == BCHN_BACCARAT || gameId == BCHN_DRAGON_TIGER
                || gameId == BCHN_THREE_CARD || gameId == BCHN_BULL
                || gameId == BCHN_THREE_FACE;
    }
}

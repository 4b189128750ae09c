/*
 * Builds display names for games by putting a localized game-type label from the app resources in
 * front of a name. formatGameNameById looks the name up by id in AppState's parameter map and
 * derives the type with ErrorCode.getGameType. It then passes both to formatGameName.
 */
package com.ca.dg.util;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;

public class GameNameFormatter {
    /**
     * A type not listed leaves name unchanged, and a single space separates the label from name.
     * Several higher ids reuse earlier labels: 41 shares baccarat with 1, 42 dt with 3, 43
     * threecard with 11, 44 bull with 7 and 45 three_face with 16.
     */
    public static String formatGameName(int gid, String name) {
        switch (gid) {
            case 1:
                name = AppState.resources.getString(R.string.baccarat) + " " + name;
                break;
            case 2:
                name = AppState.resources.getString(R.string.bx_bacc) + " " + name;
                break;
            case 3:
                name = AppState.resources.getString(R.string.dt) + " " + name;
                break;
            case 4:
                name = AppState.resources.getString(R.string.roullete) + " " + name;
                break;
            case 5:
                name = AppState.resources.getString(R.string.sicbo) + " " + name;
                break;
            case 6:
                name = AppState.resources.getString(R.string.fantan) + " " + name;
                break;
            case 7:
                name = AppState.resources.getString(R.string.bull) + " " + name;
                break;
            case 8:
                name = AppState.resources.getString(R.string.mipai) + " " + name;
                break;
            case 11:
                name = AppState.resources.getString(R.string.threecard) + " " + name;
                break;
            case 12:
                name = AppState.resources.getString(R.string.jssb) + " " + name;
                break;
            case 14:
                name = AppState.resources.getString(R.string.sedie) + " " + name;
                break;
            case 15:
                name = AppState.resources.getString(R.string.fsc_sicbo) + " " + name;
                break;
            case 16:
                name = AppState.resources.getString(R.string.three_face) + " " + name;
                break;
            case 20:
                name = AppState.resources.getString(R.string.andarbahar) + " " + name;
                break;
            case 41:
                name = AppState.resources.getString(R.string.baccarat) + " " + name;
                break;
            case 42:
                name = AppState.resources.getString(R.string.dt) + " " + name;
                break;
            case 43:
                name = AppState.resources.getString(R.string.threecard) + " " + name;
                break;
            case 44:
                name = AppState.resources.getString(R.string.bull) + " " + name;
                break;
            case 45:
                name = AppState.resources.getString(R.string.three_face) + " " + name;

                break;
        }
        return name;
    }

    public static String formatGameNameById(int gameId) {
        int gid = ErrorCode.getGameType(gameId);
        String name = AppState.getParamMap().get(String.valueOf(gameId));
        // Ids 10108 and 10109 get the theme_ string in front of the already formatted name, with
        // no separator added between the two.
        if (gameId == 10108 || gameId == 10109) {
            name = AppState.resources.getString(R.string.theme_) + formatGameName(gid, name);
        } else {
            name = formatGameName(gid, name);
        }

        return name;
    }
}

/*
 * Maps an activity name string to the bet model for that table, either as a new instance or as its
 * Class object. Both switches hold the same table of names, with three names sharing BetInfoBjl,
 * so a new game must be added to both of them. An unknown name is logged through Logger.e and
 * yields null, which callers must check for.
 */
package com.ca.dg.model;

import com.ca.http.util.Logger;

public class BetInfoFactory {


    /**
     * Returns a fresh object on every call, so each caller gets its own bet state. A null tag
     * throws NullPointerException at the switch and never reaches the error log.
     */
    public static BetInfo createBetInfo(String tag) {
        BetInfo betInfo = null;
        switch (tag) {
            case "BullActivity":
                betInfo = new BetInfoBull();
                break;
            // These two names fall through to the same class; "IBaccaratActivity" further down
            // also gives BetInfoBjl.
            case "BaccaratActivity":
            case "MiPaiActivity":
                betInfo = new BetInfoBjl();
                break;
            case "RouletteActivity":
                betInfo = new BetInfoRoullete();
                break;
            case "DragonTigerActivity":
                betInfo = new BetInfoLH();
                break;
            case "SicBoActivity":
                betInfo = new SicBoBetInfo();
                break;
            case "CasinoHoldActivity":
                betInfo = new BetInfoCH();
                break;
            case "ThreeCardActivity":
                betInfo = new BetInfoTc();
                break;
            case "SeDieActivity":
                betInfo = new BetInfoSD();
                break;
            case "FanTanActivity":
                betInfo = new BetInfoFantan();
                break;
            case "IBaccaratActivity":
                betInfo = new BetInfoBjl();
                break;
            case "FsicBoActivity":
                betInfo = new BetInfoFscSicBo();
                break;
            case "ThreeFaceActivity":
                betInfo = new BetInfoThreeFace();
                break;
            case "AndarbaharActivity":
                betInfo = new BetInfoAndarBahar();
                break;
        }
        // betInfo stays null only when no case matched, so this branch is exactly the unknown-name
        // path.
        if (null == betInfo) {
            Logger.e(tag, "参数错误！！！ tag = " + tag);
        }
        return betInfo;
    }

    /**
     * Mirrors createBetInfo's mapping but returns the class without building an instance; for
     * example, "MiPaiActivity" gives BetInfoBjl.class. Every case returns directly, so reaching
     * the log below means the name was not matched.
     */
    public static Class<? extends BetInfo> getBetInfoClass(String tag) {
        switch (tag) {
            case "BullActivity":
                return BetInfoBull.class;
            case "BaccaratActivity":
                return BetInfoBjl.class;
            case "MiPaiActivity":
                return BetInfoBjl.class;
            case "IBaccaratActivity":
                return BetInfoBjl.class;
            case "RouletteActivity":
                return BetInfoRoullete.class;
            case "DragonTigerActivity":
                return BetInfoLH.class;
            case "SicBoActivity":
                return SicBoBetInfo.class;
            case "CasinoHoldActivity":
                return BetInfoCH.class;
            case "ThreeCardActivity":
                return BetInfoTc.class;
            case "SeDieActivity":
                return BetInfoSD.class;
            case "FanTanActivity":
                return BetInfoFantan.class;
            case "FsicBoActivity":
                return BetInfoFscSicBo.class;
            case "ThreeFaceActivity":
                return BetInfoThreeFace.class;
            case "AndarbaharActivity":
                return BetInfoAndarBahar.class;
        }
        // Logged under the fixed label "BetInfoBjl"-style class tag "BetInfoFactory", whereas
        // createBetInfo logs under the unmatched name itself.
        Logger.e("BetInfoFactory", "参数错误！！！ tag = " + tag);
        return null;
    }
}

// Part of the stand-in game server: the rules of sic bo (5), fan-tan (6), fast sic bo (12), se die (14), fish-prawn-crab sic bo (15).
package com.ca.dg.stubserver;

import java.util.Map;

final class DiceGames {
    private DiceGames() {
    }

    static void register(Map<Integer, GameServer.Rules> rules) {
    }
}

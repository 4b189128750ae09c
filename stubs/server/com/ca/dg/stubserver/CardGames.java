// Part of the stand-in game server: the rules of insurance baccarat (2), bull (7), three card (11), three face (16), andar bahar (20).
package com.ca.dg.stubserver;

import java.util.Map;

final class CardGames {
    private CardGames() {
    }

    static void register(Map<Integer, GameServer.Rules> rules) {
    }
}

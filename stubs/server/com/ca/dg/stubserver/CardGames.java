// Part of the stand-in game server: the rules of dragon-tiger (3), bull (7), three card (11), three face (16), andar bahar (20), and of the virtual dragon-tiger, three card, bull and three face (42-45) whose cards come from GameServer's virtual shoe.
package com.ca.dg.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;

/**
 * Cards are 1..52 as the client draws them: spades 1-13, hearts 14-26, clubs 27-39, diamonds
 * 40-52, rank = card % 13 with 0 the king. A virtual card also keeps its shoe code ("KH012-9f..."),
 * which is what a virtual table's poker carries.
 */
final class CardGames {
    private CardGames() {
    }

    static void register(Map<Integer, GameServer.Rules> rules) {
        rules.put(7, new HeadCardGame(5));
        rules.put(44, new HeadCardGame(5));
        rules.put(11, new ThreeCard());
        rules.put(43, new ThreeCard());
        rules.put(16, new HeadCardGame(3));
        rules.put(45, new HeadCardGame(3));
        rules.put(20, new AndarBahar());
        rules.put(3, new DragonTiger());
        rules.put(42, new DragonTiger());
    }

    /** One dealt card; code is null on a live table. */
    static final class Card {
        final int n;
        final String code;

        Card(int n, String code) {
            this.n = n;
            this.code = code;
        }

        int rank() {
            return n % 13 == 0 ? 13 : n % 13;
        }

        int suit() {
            return (n - 1) / 13;
        }

        /** The poker's form of the card: its code at a virtual table, its number at a live one. */
        Object shown() {
            return code != null ? code : n;
        }
    }

    static Card virtual(String code) {
        return new Card("A23456789TJQK".indexOf(code.charAt(0)) + 1 + 13 * "SHCD".indexOf(code.charAt(1)), code);
    }

    /** Whether a virtual game turns a head card (bull, three face). */
    static boolean headCard(int gameId) {
        return gameId == 44 || gameId == 45;
    }

    /** The betting-state poker of a virtual table: bull and three face show the round's head card from the shoe. */
    static String openVirtual(int gameId, Supplier<String> shoe) {
        if (!headCard(gameId)) return "";
        JSONObject poker = new JSONObject(true);
        poker.put("firstcard", shoe.get());
        for (String hand : new String[]{"banker", "player1", "player2", "player3"}) {
            String[] none = new String[gameId == 44 ? 5 : 3]; // the hands' cards, none dealt yet
            Arrays.fill(none, "");
            poker.put(hand, none);
        }
        return poker.toJSONString();
    }

    /** Deals a virtual table's round from its shoe (its head card, if any, is already in t.poker). */
    static void dealVirtual(GameServer.GameTable t, Supplier<String> shoe) {
        ((Game) GameServer.RULES.get(t.gameId)).play(t, () -> virtual(shoe.get()));
    }

    /** Two limit lines, the second ten times the first, each spot's min and max under its field names. */
    static List<JSONObject> lines(String[] spots, int[] max) {
        List<JSONObject> lines = new ArrayList<>();
        for (int scale : new int[]{1, 10}) {
            JSONObject line = new JSONObject();
            line.put("min", 10 * scale);
            line.put("max", 50000 * scale);
            for (int i = 0; i < spots.length; i++) {
                line.put(spots[i] + "Min", 10 * scale);
                line.put(spots[i] + "Max", max[i] * scale);
            }
            lines.add(line);
        }
        return lines;
    }

    /** A game dealt from a deck: a shuffled one at a live table, the virtual shoe at a virtual one. */
    private abstract static class Game implements GameServer.Rules {
        abstract void play(GameServer.GameTable t, Supplier<Card> deck);

        @Override
        public void deal(GameServer.GameTable t, Random random) {
            List<Integer> cards = new ArrayList<>();
            Object head = t.poker.isEmpty() ? null : JSON.parseObject(t.poker).get("firstcard");
            for (int c = 1; c <= 52; c++) if (!Integer.valueOf(c).equals(head)) cards.add(c);
            Collections.shuffle(cards, random);
            int[] next = {0};
            play(t, () -> new Card(cards.get(next[0]++), null));
        }
    }

    /** The head card (bull, three face) of the round in t.poker, or one drawn now. */
    private static Card head(GameServer.GameTable t, Supplier<Card> deck) {
        Object head = t.poker.isEmpty() ? null : JSON.parseObject(t.poker).get("firstcard");
        if (head instanceof String) return virtual((String) head);
        return head instanceof Integer ? new Card((Integer) head, null) : deck.get();
    }

    private static Object hand(List<Card> cards, boolean virtual) {
        List<Object> shown = new ArrayList<>();
        StringBuilder live = new StringBuilder();
        for (Card c : cards) {
            shown.add(c.shown());
            live.append(live.length() > 0 ? "-" : "").append(c.n);
        }
        return virtual ? shown : live.toString();
    }

    /**
     * Three-card hand type as the client names it (tc_1..tc_6): 1 high card, 2 pair, 3 straight,
     * 4 flush, 5 straight flush, 6 three of a kind; then the values high to low (ace 14, A-2-3 the
     * lowest straight, a pair's value first) that break a tie of types.
     */
    static int[] threeCardRank(List<Card> hand) {
        int[] v = new int[3];
        for (int i = 0; i < 3; i++) v[i] = hand.get(i).rank() == 1 ? 14 : hand.get(i).rank();
        Arrays.sort(v);
        boolean flush = hand.get(0).suit() == hand.get(1).suit() && hand.get(1).suit() == hand.get(2).suit();
        boolean wheel = v[0] == 2 && v[1] == 3 && v[2] == 14;
        boolean straight = wheel || (v[1] == v[0] + 1 && v[2] == v[1] + 1);
        int type = v[0] == v[2] ? 6 : straight && flush ? 5 : flush ? 4 : straight ? 3 : v[0] == v[1] || v[1] == v[2] ? 2 : 1;
        if (type == 2) return new int[]{2, v[1], v[0] == v[1] ? v[2] : v[0]};
        if (wheel) return new int[]{type, 3, 2, 1};
        return new int[]{type, v[2], v[1], v[0]};
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < Math.min(a.length, b.length); i++) if (a[i] != b[i]) return Integer.compare(a[i], b[i]);
        return 0;
    }

    /** The card the client names a hand by: the pair's card, else the highest. */
    private static Card topCard(List<Card> hand, int[] rank) {
        int value = rank[1] == 14 ? 1 : rank[1];
        for (Card c : hand) if (c.rank() == value) return c;
        return hand.get(0);
    }

    /**
     * Bull (five cards a hand) and three face (three). A head card's rank picks the hand dealt
     * first (1, 5, 9, K the banker, 2, 6, 10 player 1, ...), then each hand gets its cards in turn.
     * Bull: three cards summing to a multiple of ten make a bull, the other two its points (1-9,
     * 10 bull-bull), five faces 11, no bull 0; Equal pays 0.95, Double and Many pay and lose by the
     * winning hand (Double 1-5, Many 1-11) and hold their largest loss.
     * Three face: points are the sum mod 10 with faces 0, three faces beat all, then more faces win
     * at equal points; banker and player pay 1, tie 24 (banker and player bets back), pair plus
     * 1/4/6/30/40 on the hand's shape, three faces 70.
     * Result: the four hands (bull: points; three face: "p", "1Pp", "2Pp", "3P0" and the four shapes),
     * "|", the three players' outcomes (bull: 1 the player beat the banker; three face: 1 banker,
     * 2 player, 3 tie).
     */
    static final class HeadCardGame extends Game {
        final int size;

        HeadCardGame(int size) {
            this.size = size;
        }

        @Override
        public String opening(Random random) {
            return "{\"firstcard\":" + (1 + random.nextInt(52)) + "}";
        }

        @Override
        void play(GameServer.GameTable t, Supplier<Card> deck) {
            Card head = head(t, deck);
            List<List<Card>> hands = new ArrayList<>();
            for (int i = 0; i < 4; i++) hands.add(new ArrayList<>());
            for (int g = 0; g < 4; g++) {
                List<Card> hand = hands.get((head.rank() - 1 + g) % 4);
                for (int i = 0; i < size; i++) hand.add(deck.get());
            }
            boolean virtual = head.code != null;
            JSONObject poker = new JSONObject(true);
            poker.put("firstcard", head.shown());
            String[] names = {"banker", "player1", "player2", "player3"};
            for (int i = 0; i < 4; i++) poker.put(names[i], hand(hands.get(i), virtual));
            StringBuilder hands4 = new StringBuilder(), shapes = new StringBuilder(), outcomes = new StringBuilder();
            int[][] strength = new int[4][];
            for (int i = 0; i < 4; i++) {
                List<Card> h = hands.get(i);
                strength[i] = size == 5 ? bullStrength(h) : faceStrength(h);
                hands4.append(i > 0 ? "," : "").append(size == 5 ? String.valueOf(strength[i][0]) : faceName(h));
                if (size == 3) shapes.append(",").append(new int[]{0, 0, 1, 3, 2, 5, 4}[threeCardRank(h)[0]]);
            }
            for (int i = 1; i < 4; i++) {
                int c = compare(strength[i], strength[0]);
                outcomes.append(i > 1 ? "," : "").append(size == 5 ? (c > 0 ? 1 : 0) : c > 0 ? 2 : c < 0 ? 1 : 3);
            }
            if (size == 5) poker.put("points", hands4.toString().replace(",", "-"));
            t.result = hands4 + shapes.toString() + "|" + outcomes;
            t.poker = poker.toJSONString();
        }

        /** Bull points, then the highest card (rank, then spades over hearts over clubs over diamonds). */
        static int[] bullStrength(List<Card> h) {
            int sum = 0, faces = 0, top = 0;
            for (Card c : h) {
                sum += Math.min(10, c.rank());
                if (c.rank() > 10) faces++;
                top = Math.max(top, c.rank() * 4 + 3 - c.suit());
            }
            int points = 0;
            if (faces == 5) {
                points = 11;
            } else {
                for (int a = 0; a < 5; a++) for (int b = a + 1; b < 5; b++) for (int c = b + 1; c < 5; c++) {
                    if ((Math.min(10, h.get(a).rank()) + Math.min(10, h.get(b).rank()) + Math.min(10, h.get(c).rank())) % 10 == 0) {
                        points = sum % 10 == 0 ? 10 : sum % 10;
                    }
                }
            }
            return new int[]{points, top};
        }

        static int faces(List<Card> h) {
            int faces = 0;
            for (Card c : h) if (c.rank() > 10) faces++;
            return faces;
        }

        static int points(List<Card> h) {
            int sum = 0;
            for (Card c : h) sum += c.rank() < 10 ? c.rank() : 0;
            return sum % 10;
        }

        static int[] faceStrength(List<Card> h) {
            return faces(h) == 3 ? new int[]{100} : new int[]{points(h) * 10 + faces(h)};
        }

        static String faceName(List<Card> h) {
            int faces = faces(h);
            return faces == 3 ? "3P0" : faces == 0 ? String.valueOf(points(h)) : faces + "P" + points(h);
        }

        @Override
        public double hold(String area) {
            return area.endsWith("Double") ? 5 : area.endsWith("Many") ? 11 : 1;
        }

        @Override
        public double odds(GameServer.GameTable t, String area) {
            String[] r = t.result.split("\\|");
            String[] hands = r[0].split(","), outcome = r[1].split(",");
            if (size == 5) {
                boolean banker = area.startsWith("banker");
                int seat = area.charAt(6) - '0';
                boolean won = "1".equals(outcome[seat - 1]) != banker;
                int winner = Integer.parseInt(hands[won != banker ? seat : 0]);
                if (area.endsWith("Equal")) return won ? 1.95 : 0;
                int times = area.endsWith("Double") ? (winner <= 6 ? 1 : winner <= 9 ? 2 : winner == 10 ? 3 : 5) : Math.max(1, winner);
                return hold(area) + (won ? 0.95 * times : -times);
            }
            char last = area.charAt(area.length() - 1);
            int seat = Character.isDigit(last) ? last - '0' : 0;
            String name = area.substring(0, Character.isDigit(last) ? area.length() - 1 : area.length());
            switch (name) {
                case "banker": return "1".equals(outcome[seat - 1]) ? 2 : "3".equals(outcome[seat - 1]) ? 1 : 0;
                case "player": return "2".equals(outcome[seat - 1]) ? 2 : "3".equals(outcome[seat - 1]) ? 1 : 0;
                case "tie": return "3".equals(outcome[seat - 1]) ? 25 : 0;
                case "pair":
                case "bankerPair": return 1 + new int[]{-1, 1, 4, 6, 30, 40}[Integer.parseInt(hands[4 + seat])];
                case "tp":
                case "bankerTp": return hands[seat].startsWith("3P") ? 71 : 0;
                default: return 0;
            }
        }

        @Override
        public String road(GameServer.GameTable t) {
            Object head = JSON.parseObject(t.poker).get("firstcard");
            return t.result.replace("|", "#") + "#" + (head instanceof String ? virtual((String) head).n : head);
        }

        @Override
        public List<JSONObject> limitLines() {
            return size == 5 ? lines(new String[]{"equal", "double", "many"}, new int[]{50000, 10000, 5000})
                    : lines(new String[]{"bp", "tie", "pair", "tp"}, new int[]{50000, 5000, 5000, 1000});
        }
    }

    /**
     * Three card (red and black): black is the player's hand, red the banker's, dealt in turn
     * black first. Red and black pay 0.95 (back on a tie); luck pays by the winning hand's type
     * (a pair of nines or better 1, straight 2, flush 3, straight flush 5, three of a kind 10), and
     * the type spots pay when the winning hand is of their type. Result "W,blackType,redType,
     * blackCard,redCard,winningType" with W 1 black, 2 red, 3 tie.
     */
    static final class ThreeCard extends Game {
        @Override
        void play(GameServer.GameTable t, Supplier<Card> deck) {
            List<Card> black = new ArrayList<>(), red = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                black.add(deck.get());
                red.add(deck.get());
            }
            int[] b = threeCardRank(black), r = threeCardRank(red);
            int c = compare(b, r);
            t.result = (c > 0 ? 1 : c < 0 ? 2 : 3) + "," + b[0] + "," + r[0] + "," + topCard(black, b).n + "," + topCard(red, r).n
                    + "," + (c < 0 ? r : b)[0];
            JSONObject poker = new JSONObject(true);
            if (black.get(0).code != null) {
                poker.put("red", hand(red, true));
                poker.put("black", hand(black, true));
            } else {
                for (int i = 0; i < 3; i++) poker.put("red" + (i + 1), red.get(i).n);
                for (int i = 0; i < 3; i++) poker.put("black" + (i + 1), black.get(i).n);
            }
            t.poker = poker.toJSONString();
        }

        /** The winning hand's type and its first value (a tie's hands share both). */
        private static int[] winner(GameServer.GameTable t) {
            String[] r = t.result.split(",");
            int card = Integer.parseInt(r[r[0].equals("2") ? 4 : 3]) % 13;
            return new int[]{Integer.parseInt(r[5]), card == 1 ? 14 : card == 0 ? 13 : card};
        }

        @Override
        public double odds(GameServer.GameTable t, String area) {
            String w = t.result.split(",")[0];
            int[] win = winner(t);
            switch (area) {
                case "black": return w.equals("1") ? 1.95 : w.equals("3") ? 1 : 0;
                case "red": return w.equals("2") ? 1.95 : w.equals("3") ? 1 : 0;
                case "luck": return win[0] == 2 ? (win[1] >= 9 ? 2 : 0) : 1 + new int[]{0, -1, 0, 2, 3, 5, 10}[win[0]];
                case "threeKind": return win[0] == 6 ? 121 : 0;
                case "straightFlush": return win[0] == 5 ? 101 : 0;
                case "flush": return win[0] == 4 ? 9 : 0;
                case "straight": return win[0] == 3 ? 8 : 0;
                default: return 0;
            }
        }

        @Override
        public String road(GameServer.GameTable t) {
            return t.result.replaceFirst(",", "#");
        }

        @Override
        public List<JSONObject> limitLines() {
            return lines(new String[]{"one", "luck", "threeKind", "straightFlush", "flush", "straight"},
                    new int[]{50000, 5000, 500, 500, 5000, 5000});
        }
    }

    /**
     * Andar bahar: a joker, then cards to andar and bahar in turn, andar first, until one matches
     * the joker's rank. Andar pays 0.9, bahar 1; andar on its first card 15, bahar on its first
     * 15.5; the card count 1-5 2, 6-10 3, 11-15 4, 16-25 3, 26-30 13, 31-35 22, 36-40 45, 41+ 110.
     * Result "W,count" (W 1 andar, 2 bahar).
     */
    static final class AndarBahar extends Game {
        private static final int[] COUNT_TOP = {5, 10, 15, 25, 30, 35, 40, 52};
        private static final double[] COUNT_ODDS = {2, 3, 4, 3, 13, 22, 45, 110};

        @Override
        void play(GameServer.GameTable t, Supplier<Card> deck) {
            Card joker = deck.get();
            List<Card> andar = new ArrayList<>(), bahar = new ArrayList<>();
            int count = 0;
            while (true) {
                Card c = deck.get();
                (count++ % 2 == 0 ? andar : bahar).add(c);
                if (c.rank() == joker.rank()) break;
            }
            JSONObject poker = new JSONObject(true);
            poker.put("joker", String.valueOf(joker.n));
            poker.put("andar", hand(andar, false));
            poker.put("bahar", hand(bahar, false));
            t.poker = poker.toJSONString();
            t.result = (count % 2 == 1 ? 1 : 2) + "," + count;
        }

        @Override
        public double odds(GameServer.GameTable t, String area) {
            String[] r = t.result.split(",");
            int w = Integer.parseInt(r[0]), count = Integer.parseInt(r[1]);
            switch (area) {
                case "andar": return w == 1 ? 1.9 : 0;
                case "bahar": return w == 2 ? 2 : 0;
                case "andarNo": return w == 1 && count == 1 ? 16 : 0;
                case "baharNo": return w == 2 && count == 2 ? 16.5 : 0;
                default:
                    if (!area.startsWith("points")) return 0;
                    int spot = Integer.parseInt(area.substring(6)) - 1, bottom = spot == 0 ? 1 : COUNT_TOP[spot - 1] + 1;
                    return count >= bottom && count <= COUNT_TOP[spot] ? 1 + COUNT_ODDS[spot] : 0;
            }
        }

        @Override
        public String road(GameServer.GameTable t) {
            return JSON.parseObject(t.poker).getString("joker") + "#" + t.result.split(",")[0];
        }

        @Override
        public List<JSONObject> limitLines() {
            return lines(new String[]{"andar", "andarNo", "baharNo", "points1", "points2", "points3", "points4", "points5",
                    "points6", "points7", "points8"}, new int[]{50000, 2000, 2000, 10000, 10000, 10000, 10000, 2000, 2000, 1000, 500});
        }
    }

    /**
     * Dragon-tiger, live and virtual: a card burnt, then dragon and tiger. The higher rank wins (ace low):
     * dragon and tiger pay 1 and lose half on a tie, tie 8; a side's red and black pay 0.9, odd
     * (A, 3, 5, 7, 9, J, K) 0.75, even 1.05. Result "W,rank" with W 1 dragon, 2 tiger, 3 tie.
     */
    static final class DragonTiger extends Game {
        @Override
        void play(GameServer.GameTable t, Supplier<Card> deck) {
            deck.get();
            Card dragon = deck.get(), tiger = deck.get();
            JSONObject poker = new JSONObject(true);
            poker.put("dragon", dragon.shown());
            poker.put("tiger", tiger.shown());
            t.poker = poker.toJSONString();
            t.result = (dragon.rank() > tiger.rank() ? 1 : dragon.rank() < tiger.rank() ? 2 : 3) + "," + Math.max(dragon.rank(), tiger.rank());
        }

        @Override
        public double odds(GameServer.GameTable t, String area) {
            int w = Integer.parseInt(t.result.split(",")[0]);
            if (area.equals("tie")) return w == 3 ? 9 : 0;
            boolean dragon = area.startsWith("dragon");
            if (area.equals("dragon") || area.equals("tiger")) return w == (dragon ? 1 : 2) ? 2 : w == 3 ? 0.5 : 0;
            Object shown = JSON.parseObject(t.poker).get(dragon ? "dragon" : "tiger");
            Card c = shown instanceof String ? virtual((String) shown) : new Card((Integer) shown, null);
            boolean red = c.suit() == 1 || c.suit() == 3;
            switch (area.substring(dragon ? 6 : 5)) {
                case "Red": return red ? 1.9 : 0;
                case "Black": return red ? 0 : 1.9;
                case "Odd": return c.rank() % 2 == 1 ? 1.75 : 0;
                case "Even": return c.rank() % 2 == 0 ? 2.05 : 0;
                default: return 0;
            }
        }

        @Override
        public String road(GameServer.GameTable t) {
            return t.result.split(",")[0];
        }

        @Override
        public List<JSONObject> limitLines() {
            return lines(new String[]{"dt", "tie", "dtOdd", "dtEven", "dtRed", "dtBlk"}, new int[]{50000, 5000, 10000, 10000, 10000, 10000});
        }
    }
}

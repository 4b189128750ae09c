// Part of the stand-in game server: the rules of sic bo (5), fan-tan (6), fast sic bo (12), se die (14), fish-prawn-crab sic bo (15).
package com.ca.dg.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Results are what the tables' screens parse: sic bo and fish-prawn-crab three dice ("352"), fast
 * sic bo one die ("4"), fan-tan the count "1".."4", se die the number of red buttons "0".."4"; the
 * road entry is the result. Odds are what the client's odds tables show for each spot (the limit
 * panel's and the bet report's), stake included. An area is "kind" or "kind.tag" as the bet views
 * send it (cmd 6).
 */
final class DiceGames {
    private DiceGames() {
    }

    static void register(Map<Integer, GameServer.Rules> rules) {
        rules.put(5, new Dice(3, new String[]{"one", "pair"}, new String[]{"three"}, new String[]{"pairs", "nineway", "points50", "points18", "points14", "points12", "points6"},
                new String[]{"waidice", "alldice"}) {
            /** Profit of a total 4..17 (4 and 17 pay 60, 9 to 12 pay 6). */
            final int[] points = {0, 0, 0, 0, 60, 30, 17, 12, 8, 6, 6, 6, 6, 8, 12, 17, 30, 60};

            @Override
            double pay(String r, String kind, String key) {
                int sum = sum(r);
                boolean triple = triple(r);
                switch (kind) {
                    case "big": return !triple && sum >= 11 ? 2 : 0;
                    case "small": return !triple && sum <= 10 ? 2 : 0;
                    case "odd": return !triple && sum % 2 == 1 ? 2 : 0;
                    case "even": return !triple && sum % 2 == 0 ? 2 : 0;
                    case "allDices": return triple ? 31 : 0;
                    case "threeForces": return count(r, key.charAt(0)) > 0 ? 1 + count(r, key.charAt(0)) : 0;
                    case "nineWayGards": return count(r, key.charAt(0)) > 0 && count(r, key.charAt(1)) > 0 ? 6 : 0;
                    case "pairs": return count(r, key.charAt(0)) >= 2 ? 11 : 0;
                    case "surroundDices": return r.equals(key) ? 181 : 0;
                    case "points": return sum == Integer.parseInt(key) ? 1 + points[sum] : 0;
                    default: return 0;
                }
            }
        });
        rules.put(6, new Dice(0, new String[]{"oe", "kwok"}, new String[]{"ssh", "nim", "nga"}, new String[]{"fan"}) {
            @Override
            public void deal(GameServer.GameTable t, Random random) {
                t.poker = "";
                t.result = String.valueOf(1 + random.nextInt(4));
            }

            @Override
            double pay(String r, String kind, String key) {
                int n = Integer.parseInt(r);
                char c = r.charAt(0);
                switch (kind) {
                    case "odd": return n % 2 == 1 ? 1.95 : 0;
                    case "even": return n % 2 == 0 ? 1.95 : 0;
                    case "fan": return key.equals(r) ? 3.85 : 0;
                    case "jiao": return key.indexOf(c) >= 0 ? 1.95 : 0;
                    case "sanmen": return key.indexOf(c) >= 0 ? 1.316 : 0;
                    // "12": 1 wins, 2 is a stand-off; "234": 2 or 3 wins, 4 is a stand-off.
                    case "nian": return key.charAt(0) == c ? 2.9 : key.charAt(1) == c ? 1 : 0;
                    case "tong": return key.charAt(0) == c || key.charAt(1) == c ? 1.475 : key.charAt(2) == c ? 1 : 0;
                    default: return 0;
                }
            }
        });
        rules.put(12, new Dice(1, new String[]{"one"}, new String[]{"points"}) {
            @Override
            double pay(String r, String kind, String key) {
                int n = Integer.parseInt(r);
                switch (kind) {
                    case "big": return n >= 4 ? 1.95 : 0;
                    case "small": return n <= 3 ? 1.95 : 0;
                    case "odd": return n % 2 == 1 ? 1.95 : 0;
                    case "even": return n % 2 == 0 ? 1.95 : 0;
                    case "points": return key.equals(r) ? 5.75 : 0;
                    default: return 0;
                }
            }
        });
        rules.put(14, new Dice(0, new String[]{"oe"}, new String[]{"ot"}, new String[]{"zf"}) {
            @Override
            public void deal(GameServer.GameTable t, Random random) {
                int red = 0;
                for (int i = 0; i < 4; i++) red += random.nextInt(2);
                t.poker = "";
                t.result = String.valueOf(red);
            }

            @Override
            double pay(String r, String kind, String key) {
                int red = Integer.parseInt(r);
                switch (kind) {
                    case "zero": return red == 0 ? 13 : 0;
                    case "four": return red == 4 ? 13 : 0;
                    case "one": return red == 1 ? 3.6 : 0;
                    case "three": return red == 3 ? 3.6 : 0;
                    case "odd": return red % 2 == 1 ? 1.96 : 0;
                    case "even": return red % 2 == 0 ? 1.96 : 0;
                    default: return 0;
                }
            }
        });
        rules.put(15, new Dice(3, new String[]{"three"}, new String[]{"nineway", "threeDifferent"}, new String[]{"alldice"}) {
            @Override
            double pay(String r, String kind, String key) {
                switch (kind) {
                    case "allDices": return triple(r) ? 31 : 0;
                    case "threeForces": return count(r, key.charAt(0)) > 0 ? 1 + count(r, key.charAt(0)) : 0;
                    case "nineWayGards": return count(r, key.charAt(0)) > 0 && count(r, key.charAt(1)) > 0 ? 6 : 0;
                    case "threeDifferent": {
                        int shown = 0;
                        for (char c : key.toCharArray()) if (count(r, c) > 0) shown++;
                        return shown >= 2 ? 2 : 0;
                    }
                    default: return 0;
                }
            }
        });
    }

    /** A dice game: n dice thrown (0: the game deals itself), and its limit fields by size of maximum. */
    abstract static class Dice implements GameServer.Rules {
        final int dice;
        /** Limit field names whose maximum is 50000, 20000, 10000 and 2000 (times the line). */
        final String[][] limits;

        Dice(int dice, String[]... limits) {
            this.dice = dice;
            this.limits = limits;
        }

        /** What one unit on kind (and its tag key) returns on result r. */
        abstract double pay(String r, String kind, String key);

        @Override
        public void deal(GameServer.GameTable t, Random random) {
            StringBuilder r = new StringBuilder();
            for (int i = 0; i < dice; i++) r.append(1 + random.nextInt(6));
            t.poker = "";
            t.result = r.toString();
        }

        @Override
        public double odds(GameServer.GameTable t, String area) {
            int dot = area.indexOf('.');
            return pay(t.result, dot < 0 ? area : area.substring(0, dot), dot < 0 ? "" : area.substring(dot + 1));
        }

        @Override
        public String road(GameServer.GameTable t) {
            return t.result;
        }

        @Override
        public List<JSONObject> limitLines() {
            int[] max = {50000, 20000, 10000, 2000};
            List<JSONObject> lines = new ArrayList<>();
            for (int scale : new int[]{1, 10}) {
                JSONObject line = new JSONObject();
                line.put("min", 10 * scale);
                line.put("max", 50000 * scale);
                for (int i = 0; i < limits.length; i++) {
                    for (String field : limits[i]) {
                        line.put(field + "Min", 10 * scale);
                        line.put(field + "Max", max[i] * scale);
                    }
                }
                lines.add(line);
            }
            return lines;
        }

        static int count(String r, char face) {
            int n = 0;
            for (char c : r.toCharArray()) if (c == face) n++;
            return n;
        }

        static int sum(String r) {
            int s = 0;
            for (char c : r.toCharArray()) s += c - '0';
            return s;
        }

        static boolean triple(String r) {
            return r.charAt(0) == r.charAt(1) && r.charAt(1) == r.charAt(2);
        }
    }
}

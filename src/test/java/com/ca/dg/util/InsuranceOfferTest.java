package com.ca.dg.util;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.ca.dg.model.InsuranceType;
import com.ca.dg.model.Poker;
import com.ca.dg.stubserver.GameServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Insurance baccarat: the insurance a table offers after the first four cards (its ext: side and
 * odds, which the insurance panel shows and sizes the stake on) is the one the screen's own table
 * (BacCardType.getInsuranceType, shown on the pair views) gives for those cards.
 */
public class InsuranceOfferTest {

    @Test
    public void theOfferIsTheScreensInsuranceTable() throws Exception {
        Class<?> tableClass = Class.forName("com.ca.dg.stubserver.GameServer$GameTable");
        for (int banker = 0; banker <= 9; banker++) {
            for (int player = 0; player <= 9; player++) {
                Object table = ReflectionHelpers.callConstructor(tableClass, ClassParameter.from(int.class, 10201),
                        ClassParameter.from(int.class, 2), ClassParameter.from(String.class, "I1"));
                // Card code v is worth v, 10 and 13 are worth 0.
                String cards = "{\"banker\":\"" + (banker == 0 ? 10 : banker) + "-13-0\",\"player\":\"" + (player == 0 ? 10 : player) + "-13-0\"}";
                ReflectionHelpers.setField(table, "fullPoker", cards);
                boolean offered = ReflectionHelpers.callStaticMethod(GameServer.class, "offerInsurance", ClassParameter.from(tableClass, table));
                InsuranceType screen = BacCardType.getInsuranceType(banker, player, 0, JSON.parseObject(cards, Poker.class));
                List<String> ext = ReflectionHelpers.getField(table, "ext");
                String at = banker + " against " + player;
                assertEquals(at, screen.getType() != 0, offered);
                if (offered) {
                    assertEquals(at, String.valueOf(screen.getType()), ext.get(0));
                    assertEquals(at, screen.getType() == 1 ? screen.getTmb() : screen.getTmp(), ext.get(1));
                }
            }
        }
    }
}

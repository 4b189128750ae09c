/*
 * Checks that a pool message parsed by fastjson fills the totals, bettor counts and per-point
 * maps, how the totals are formatted as plain and K strings, and that clearPool zeroes the totals
 * and counts and drops the maps.
 */
package com.ca.dg.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.math.BigDecimal;

public class PoolViewModelTest {

    @Test
    public void poolMessageFillsTotalsAndCountsAndClearPoolEmptiesThem() {
        // fastjson fills the fields through their setters by key; keys left out keep their
        // defaults.
        PoolViewModel pool = JSON.parseObject(
                "{\"banker\":12500,\"bankerNum\":3,\"pPair\":10.50,\"pPairNum\":1,"
                        + "\"points\":{\"6\":200},\"pointsNum\":{\"6\":2}}",
                PoolViewModel.class);

        assertEquals("12500", PoolViewModel.getPoolStr(pool.getBanker()));
        // Traced: 12500 / 1000 = 12.5, shown with a K.
        assertEquals("12.5K", PoolViewModel.getPoolStrK(pool.getBanker()));
        assertEquals(3, pool.getBankerNum());
        // The trailing zero of 10.50 is dropped.
        assertEquals("10.5", PoolViewModel.getPoolStr(pool.getpPair()));
        assertEquals(1, pool.getpPairNum());
        assertEquals("200", PoolViewModel.getPoolStr(pool.getPoints().get("6")));
        assertEquals(Integer.valueOf(2), pool.getPointsNum().get("6"));
        // An area the message leaves out shows 0 with no bettors.
        assertEquals("0", PoolViewModel.getPoolStr(pool.getPlayer()));
        assertEquals(0, pool.getPlayerNum());
        // Below 1000 the K form prints the plain amount.
        assertEquals("999", PoolViewModel.getPoolStrK(new BigDecimal("999")));

        pool.clearPool();

        assertEquals("0", PoolViewModel.getPoolStr(pool.getBanker()));
        assertEquals(0, pool.getBankerNum());
        // After clearPool the points map is null rather than empty, so callers must check before
        // reading it.
        assertNull(pool.getPoints());
    }
}

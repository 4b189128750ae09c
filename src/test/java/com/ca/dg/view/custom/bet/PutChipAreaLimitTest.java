package com.ca.dg.view.custom.bet;

import static org.junit.Assert.assertEquals;

import com.ca.dg.model.Member;
import com.ca.dg.model.MemberInit;
import com.game.dg.app.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bet limits an area applies to each chip: the table minimum and maximum of the area, and the
 * member's balance less what is already on the table. Refusals come back as the codes the bet
 * controller turns into messages: -1 no balance, -2 over the limit, -3 area closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PutChipAreaLimitTest {

    private PutChipArea area;

    @Before
    public void setUp() {
        PutChipArea.screenWidth = PutChipArea.designWidth = 1;
        PutChipArea.screenHeight = PutChipArea.designHeight = 1;
        PutChipArea.offsetX = PutChipArea.offsetY = 0;
        area = new PutChipArea("banker", 0, 0, 100, 50);
        area.setLimits(10, 100);
        balance(50);
    }

    private static void balance(double amount) {
        MemberInit init = new MemberInit();
        Member member = new Member();
        member.setBalance(amount);
        init.setMember(member);
        AppState.setMemberInit(init);
    }

    @Test
    public void aChipBelowTheTableMinimumIsRaisedToItAndOneAboveTheRoomIsCutDown() {
        // Balance 50 with 20 already bet elsewhere leaves room for 30.
        assertEquals(10, area.placeBet(5, 20, false));
        assertEquals(10, area.getBetAmount());
        // The minimum is met now; 40 is cut to the 20 the balance still allows (50 - 30).
        assertEquals(20, area.placeBet(40, 30, false));
        assertEquals(30, area.getBetAmount());
    }

    @Test
    public void aCheckedPlacementRefusesWhatItWouldHaveToCut() {
        assertEquals(-2, area.placeBet(40, 20, true));
        assertEquals(0, area.getBetAmount());
        assertEquals(30, area.placeBet(30, 20, true));
    }

    @Test
    public void theTableMaximumStopsFurtherChips() {
        balance(1000);
        assertEquals(100, area.placeBet(500, 0, false));
        assertEquals(-2, area.placeBet(10, 100, false));
        assertEquals(100, area.getBetAmount());
    }

    @Test
    public void aBalanceBelowTheMinimumOrAClosedAreaRefusesEveryChip() {
        balance(5);
        assertEquals(-1, area.placeBet(10, 0, false));
        balance(50);
        area.setEnabled(false);
        assertEquals(-3, area.placeBet(10, 0, false));
    }
}

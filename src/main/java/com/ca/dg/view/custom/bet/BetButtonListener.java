package com.ca.dg.view.custom.bet;

/**
 * How a BetController enables the buttons of the bet panel that owns it (BetBaseFragment).
 */
public interface BetButtonListener {

    void setCancelEnabled(boolean enabled);

    void setUndoEnabled(boolean enabled);

    void setRebetEnabled(boolean enabled);

    void setCommitEnabled(boolean enabled);

    void setExtraEnabled(boolean enabled);

    void toggleChips();
}

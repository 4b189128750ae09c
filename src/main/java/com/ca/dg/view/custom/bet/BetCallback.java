package com.ca.dg.view.custom.bet;

/**
 * What the roulette racetrack (RoulleteCircleBetView) reports to the bet tables, and what the
 * big table reports to the small one. onCellSelected gets a racetrack position (wheel order);
 * the four line calls are the racetrack sections from left to right: tiers, orphelins, voisins
 * du zero and jeu zero.
 */
public interface BetCallback {

    void onCellSelected(int index);

    void onLineOne();

    void onLineTwo();

    void onLineThree();

    void onLineFour();
}

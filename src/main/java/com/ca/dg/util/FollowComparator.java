/*
 * Sorts anchors by follows descending, breaking ties by bonus count and then bonus, both
 * descending, and finally online before offline, returning 0 only when all four match.
 */
package com.ca.dg.util;

import com.ca.dg.model.anchor.Anchor;

import java.util.Comparator;

public class FollowComparator implements Comparator {

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareAnchors((Anchor) obj1, (Anchor) obj2);
	}

	public int compareAnchors(Anchor anchor1, Anchor anchor2) {
		if (anchor1.getFollows() > anchor2.getFollows()) {
			return -1;
		} else if (anchor1.getFollows() == anchor2.getFollows()) {
			if (anchor1.getBonusCount() > anchor2.getBonusCount()) {
				return -1;
			} else if (anchor1.getBonusCount() == anchor2.getBonusCount()) {
				if (anchor1.getBonus() > anchor2.getBonus()) {
					return -1;
				} else if (anchor1.getBonus() == anchor2.getBonus()) {
					if(anchor1.isOnline() && !anchor2.isOnline()){
						return -1;
					} else if (anchor1.isOnline() == anchor2.isOnline()) {
						return 0;
					}
				}
			}
			// Reached when anchor1 has a lower bonus count, a smaller bonus, or is offline while
			// anchor2 is online; each case puts anchor1 after anchor2.
			return 1;
		} else {
			return 1;
		}
	}

}

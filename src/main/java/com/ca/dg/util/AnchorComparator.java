/*
 * Sorts anchors with online ones first, then status 1 before any other status, and within the same
 * status group higher online count first and then more follows first.
 */
package com.ca.dg.util;

import com.ca.dg.model.anchor.Anchor;

import java.util.Comparator;

public class AnchorComparator implements Comparator {

	@Override
	public int compare(Object obj1, Object obj2) {
		// The raw Comparator receives Objects, so each argument must be an Anchor or the cast
		// throws ClassCastException.
		return compareAnchors((Anchor) obj1, (Anchor) obj2);
	}

	public int compareAnchors(Anchor anchor1, Anchor anchor2) {
		
		if(anchor1.isOnline() && !anchor2.isOnline()){
			return -1;
		}
		
		if(!anchor1.isOnline() && anchor2.isOnline()){
			return 1;
		}
		
		if(anchor1.getStatus() == 1 && anchor2.getStatus() == 1){
			if (anchor1.getOnlineCount() > anchor2.getOnlineCount()) {
				return -1;
			} else if (anchor1.getOnlineCount() == anchor2.getOnlineCount()) {
				if (anchor1.getFollows() > anchor2.getFollows()) {
					return -1;
				}
			}
		} else if(anchor1.getStatus() == 1 && anchor2.getStatus() != 1){
			return -1;
		} else if(anchor1.getStatus() != 1 && anchor2.getStatus() == 1){
			return 1;
		}  else {
			if (anchor1.getOnlineCount() > anchor2.getOnlineCount()) {
				return -1;
			} else if (anchor1.getOnlineCount() == anchor2.getOnlineCount()) {
				if (anchor1.getFollows() > anchor2.getFollows()) {
					return -1;
				}
			}
		}
		
		// Reached when anchor1 won no tie-break above; equal online count and follows give 0, and
		// any other case puts anchor1 after anchor2.
		if (anchor1.getOnlineCount() == anchor2.getOnlineCount() && anchor1.getFollows() == anchor2.getFollows()) {
			return 0;
		}
		return 1;
	}

}

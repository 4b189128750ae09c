/*
 * Holds the lobby lists of anchors, videos, rank lists and commodities, plus id-keyed SparseArray
 * lookups for anchors and commodities. setAnchors sorts the list, ranks the first three by
 * FollowComparator through their order property, and rebuilds the anchor lookup, so getAnchorById
 * reflects the latest non-null list. setCommoditys only adds to its lookup.
 */
package com.ca.dg.model.anchor;

import android.util.SparseArray;

import com.ca.dg.util.AnchorComparator;
import com.ca.dg.util.FollowComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnchorLobby {
    private List<Anchor> anchors;
    private SparseArray<Anchor> anchorArrays = new SparseArray<>();
    private List<AnchorVideo> videos;
    private List<GoddessRank> anchorOrder;
    private List<PamperRank> memberOrder;
    private List<Commodity> commoditys;
    private SparseArray<Commodity> commoditysSparry = new SparseArray<>();
    private short userLevel;

    public List<AnchorVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<AnchorVideo> videos) {
        this.videos = videos;
    }

    public List<Anchor> getAnchors() {
        return anchors;
    }

    /**
     * Sorts the caller's list in place with AnchorComparator, so the caller sees the new order
     * too. A null list sets anchors to null but keeps the old id lookup, so getAnchorById still
     * returns earlier anchors. Null entries are left out of the lookup.
     */
    public void setAnchors(List<Anchor> anchors) {
        if (anchors != null) {
            Collections.sort(anchors, new AnchorComparator());
            comPareFollow(anchors);
        }
        this.anchors = anchors;
        if (this.anchors != null) {
            anchorArrays.clear();
            if (!this.anchors.isEmpty()) {
                for (Anchor anchor : this.anchors) {
                    if (anchor != null)
                        anchorArrays.put(anchor.getId(), anchor);
                }
            }
        }
    }
    /**
     * Sorts a copy, so the anchors list keeps its AnchorComparator order. With five anchors, the
     * first three by FollowComparator get order 1, 2 and 3, and the other two keep whatever order
     * they had.
     */
    public void comPareFollow(List<Anchor> anchors){
        List<Anchor> anchorLists = new ArrayList<>(anchors.size());
        anchorLists.addAll(anchors);
        Collections.sort(anchorLists, new FollowComparator());
        if(anchorLists.size() > 2){
            anchorLists.get(0).setOrder(1);
            anchorLists.get(1).setOrder(2);
            anchorLists.get(2).setOrder(3);
        }else if(anchorLists.size() > 1){
            anchorLists.get(0).setOrder(1);
            anchorLists.get(1).setOrder(2);
        }else if(anchorLists.size() > 0){
            anchorLists.get(0).setOrder(1);
        }
    }

    /**
     * Returns null for an id that is not in the current lookup, as SparseArray.get does.
     */
    public Anchor getAnchorById(int id){
        return anchorArrays.get(id);
    }

    public List<GoddessRank> getAnchorOrder() {
        return anchorOrder;
    }

    public void setAnchorOrder(List<GoddessRank> anchorOrder) {
        this.anchorOrder = anchorOrder;
    }

    public List<PamperRank> getMemberOrder() {
        return memberOrder;
    }

    public void setMemberOrder(List<PamperRank> memberOrder) {
        this.memberOrder = memberOrder;
    }

    public List<Commodity> getCommoditys() {
        return commoditys;
    }

    /**
     * The lookup is never cleared, so commodities from earlier lists stay reachable by id; a later
     * commodity with the same id replaces the earlier entry.
     */
    public void setCommoditys(List<Commodity> commoditys) {
        this.commoditys = commoditys;
        if (this.commoditys != null) {
            for (Commodity commodity : this.commoditys) {
                commoditysSparry.put(commodity.getId(), commodity);
            }
        }
    }

    public Commodity getCommodity(int id) {
        return commoditysSparry.get(id);
    }

    public short getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(short userLevel) {
        this.userLevel = userLevel;
    }
}

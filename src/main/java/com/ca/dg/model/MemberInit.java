/*
 * Gathers the initial data a member receives: the Member itself, game limits, videos,
 * announcements, a table map and a table list. Two setters do more than assign. setGameLimits
 * indexes the limits by game id into limitsMap and a SparseArray that getLimitBean reads.
 * setVideos splits the full video list into seven per-lobby lists and sorts each one. setTableMap
 * also passes its map to AppState, and getGameIdByTableId looks a table's game id up in tableList.
 */
package com.ca.dg.model;

import com.game.dg.app.AppState;
import com.ca.http.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员初始化信息
 */
public class MemberInit {
    private Member member;
    private int onlineCount;
    private String language;
    private int videoLine = 0;
    private List<Video> ctVideos;
    private List<Video> dgVideos;
    private List<Video> asiaVideos;
    private List<Video> poVideos;
    private List<Video> xigangVideos;
    private List<Video> shyVideos;
    private List<Video> gcVideo;

    private List<GameLimit> gameLimits;
    /**
     * Maps a game id to its limit list. It is created on the first non-empty setGameLimits call
     * and kept afterwards, so ids from earlier calls remain unless a later call overwrites them.
     */
    private android.util.SparseArray<List<LimitBean>> limitBeans;
    private android.util.SparseArray<LimitBean> gameLimitArray;
    /**
     * Maps a game id to the number of limit entries that game has. It is replaced with a new map
     * on each non-empty setGameLimits call.
     */
    private Map<Integer, Integer> limitsMap;
    private List<Video> videos;
    private List<Announcement> announcements;
    private Map<String, String> tableMap;
    private UserSet userSet;
    private List<TableListItemBean> tableList;

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Map<Integer, Integer> getLimitsMap() {
        return limitsMap;
    }

    public List<GameLimit> getGameLimits() {
        return gameLimits;
    }

    /**
     * A null or empty list is stored but leaves limitsMap and limitBeans as they were. Otherwise,
     * a list with game 1 holding three limits and game 2 holding none produces limitsMap {1=3,
     * 2=0}, and limitBeans gains an entry for game 1 only.
     */
    public void setGameLimits(List<GameLimit> gameLimits) {
        this.gameLimits = gameLimits;
        if (gameLimits != null && gameLimits.size() > 0) {
            limitsMap = new HashMap<>();
            if (limitBeans == null) {
                limitBeans = new android.util.SparseArray<>();
            }
            for (int i = 0; i < gameLimits.size(); i++) {
                GameLimit gameLimit = gameLimits.get(i);
                limitsMap.put(gameLimit.getGameId(), gameLimit.getLimit().size());
                // Only games with at least one limit get a SparseArray entry and a stamped first
                // entry; empty ones are recorded only by their count.
                if (!gameLimit.getLimit().isEmpty()) {
                    limitBeans.put(gameLimit.getGameId(), gameLimit.getLimit());
                            /* 将游戏id放到限红里面去 */
                    gameLimit.getLimit().get(0).setLimitRange(gameLimit.getGameId());
                }
            }
        }
    }

    /**
     * Requires an earlier setGameLimits call with a non-empty list, since limitBeans is null until
     * then. An id with no entry returns null, as SparseArray.get does for missing keys.
     */
    public List<LimitBean> getLimitBean(int lobbyId) {
        return limitBeans.get(lobbyId);
    }

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * The list must be non-null. Every call rebuilds all seven lobby lists from scratch, so
     * anything set earlier through the per-lobby setters is discarded.
     */
    public void setVideos(List<Video> videos) {
        this.videos = videos;
        dgVideos = new ArrayList<>();
        asiaVideos = new ArrayList<>();
        ctVideos = new ArrayList<>();
        poVideos = new ArrayList<>();
        xigangVideos = new ArrayList<>();
        shyVideos = new ArrayList<>();
        gcVideo = new ArrayList<>();

        // Lobby ids 1 to 7 each feed one list; a video with any other id stays only in videos.
        // Each video is logged, and lobby 5 videos are logged twice.
        for (int i = 0; i < videos.size(); i++) {
            Logger.i("我的信息", "video," + ";;" + videos.get(i).getTablePath() + ";;" + videos.get(i).getTableStream());
            if (videos.get(i).getLobbyId() == 1) {
                dgVideos.add(videos.get(i));
            } else if (videos.get(i).getLobbyId() == 2) {
                asiaVideos.add(videos.get(i));
            } else if (videos.get(i).getLobbyId() == 3) {
                ctVideos.add(videos.get(i));
            } else if (videos.get(i).getLobbyId() == 4) {
                poVideos.add(videos.get(i));
            } else if (videos.get(i).getLobbyId() == 5) {
                xigangVideos.add(videos.get(i));
                Logger.i("我的信息", "video," + ";;" + videos.get(i).getTablePath() + ";;" + videos.get(i).getTableStream());
            } else if (videos.get(i).getLobbyId() == 6) {
                shyVideos.add(videos.get(i));
            } else if (videos.get(i).getLobbyId() == 7) {
                gcVideo.add(videos.get(i));
            }
        }
        // Collections.sort needs Video to be Comparable, and each lobby list comes out in that
        // natural order whatever order the input had.
        Collections.sort(dgVideos);
        Collections.sort(asiaVideos);
        Collections.sort(ctVideos);
        Collections.sort(poVideos);
        Collections.sort(xigangVideos);
        Collections.sort(shyVideos);
        Collections.sort(gcVideo);
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getVideoLine() {
        return videoLine;
    }

    public void setVideoLine(int videoLine) {
        this.videoLine = videoLine;
    }

    public List<Video> getCtVideos() {
        return ctVideos;
    }

    /**
     * Replaces a single lobby list directly, without touching videos or the other lobby lists.
     */
    public void setCtVideos(List<Video> ctVideos) {
        this.ctVideos = ctVideos;
    }

    public List<Video> getDgVideos() {
        return dgVideos;
    }

    public void setDgVideos(List<Video> dgVideos) {
        this.dgVideos = dgVideos;
    }

    public List<Video> getAsiaVideos() {
        return asiaVideos;
    }

    public void setAsiaVideos(List<Video> asiaVideos) {
        this.asiaVideos = asiaVideos;
    }

    public List<Video> getPoVideos() {
        return poVideos;
    }

    public void setPoVideos(List<Video> poVideos) {
        this.poVideos = poVideos;
    }

    public List<Video> getXigangVideos() {
        return xigangVideos;
    }

    public void setXigangVideos(List<Video> xigangVideos) {
        this.xigangVideos = xigangVideos;
    }

    public List<Video> getShyVideos() {
        return shyVideos;
    }

    public List<Video> getGcVideo() {
        return gcVideo;
    }

    public void setGcVideo(List<Video> gcVideo) {
        this.gcVideo = gcVideo;
    }

    public void setShyVideos(List<Video> shyVideos) {
        this.shyVideos = shyVideos;
    }

    @Override
    public String toString() {
        // Only six fields appear here; the lobby lists, table data and userSet are left out.
        return "MemberInit{" +
                "onlineCount=" + onlineCount +
                ", language='" + language + '\'' +
                ", member=" + member +
                ", videos=" + videos +
                ", gameLimits=" + gameLimits +
                ", announcements=" + announcements +
                '}';
    }

    public Map<String, String> getTableMap() {
        return tableMap;
    }

    /**
     * The map is handed to AppState before it is stored here, so both places hold the same map
     * reference.
     */
    public void setTableMap(Map<String, String> tableMap) {
        AppState.setParamMap(tableMap);
        this.tableMap = tableMap;
    }

    public UserSet getUserSet() {
        return userSet;
    }

    public void setUserSet(UserSet userSet) {
        this.userSet = userSet;
    }

    public List<TableListItemBean> getTableList() {
        return tableList;
    }

    public void setTableList(List<TableListItemBean> tableList) {
        this.tableList = tableList;
    }

    /**
     * Does a linear scan and returns the first match. With tableList holding tableId 3 and gameId
     * 1, an argument of 3 gives 1. It returns null when tableList is null or empty, or when no
     * item matches.
     */
    public Integer getGameIdByTableId(int tableId) {
        Integer gameId = null;
        if (tableList == null || tableList.isEmpty()) {
            return null;
        }
        List<TableListItemBean> tempTableList = tableList;
        for (TableListItemBean item : tempTableList) {
            if (tableId == item.tableId) {
                gameId = item.gameId;
                break;
            }
        }
        return gameId;
    }
}

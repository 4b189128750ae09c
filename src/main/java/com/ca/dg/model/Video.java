package com.ca.dg.model;

import java.util.Map;

/**
 * A video line of a lobby: the stream paths of its tables, keyed by table id, and the stream
 * address. Lines sort by lobby.
 */
public class Video implements Comparable<Video> {
    private int lobbyId;
    private Map<String, String> tablePath;
    private String tableStream;

    public int getLobbyId() {
        return lobbyId;
    }

    public void setLobbyId(int lobbyId) {
        this.lobbyId = lobbyId;
    }

    public Map<String, String> getTablePath() {
        return tablePath;
    }

    public void setTablePath(Map<String, String> tablePath) {
        this.tablePath = tablePath;
    }

    public String getTableStream() {
        return tableStream;
    }

    public void setTableStream(String tableStream) {
        this.tableStream = tableStream;
    }

    @Override
    public int compareTo(Video other) {
        return Integer.compare(lobbyId, other.lobbyId);
    }
}

package com.ca.dg.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A lobby announcement. content holds the text per language ("cn", "tw", "en", ...).
 */
public class Announcement {
    private JSONObject content;
    private String createTime;

    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The texts per language as one JSON object, the same object as getContent().
     */
    public JSONObject getJsonObject() {
        return content;
    }
}

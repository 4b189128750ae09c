package com.ca.dg.model;

import java.util.List;

/**
 * Reply of the HTTP login: codeId 0 on success, the token, list[0] the game socket host, object
 * the web/api address and userName the video base address.
 */
public class LoginBean {
    private int codeId;
    private String token;
    private List<String> list;
    private String object;
    private String userName;

    public int getCodeId() {
        return codeId;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

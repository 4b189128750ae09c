/*
 * Holds a saved account's name, password, agent and gesture password. equals and hashCode read
 * only userName and agant, never either password, so the two methods stay consistent with each
 * other. toString writes the account out as JSON with fastjson.
 */
package com.ca.dg.model;

import com.alibaba.fastjson.JSON;

/**
 * A saved login account. UserStore writes its list with List.toString(), so toString() gives the
 * account as JSON. Two accounts are equal when user name and agent match; the password may have
 * changed since.
 */
public class User {
    private String userName;
    private String password;
    private String agant;
    private String gesturePassWord;

    public User() {
    }

    public User(String userName, String password, String agant, String gesturePassWord) {
        this.userName = userName;
        this.password = password;
        this.agant = agant;
        this.gesturePassWord = gesturePassWord;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAgant() {
        return agant;
    }

    public void setAgant(String agant) {
        this.agant = agant;
    }

    public String getGesturePassWord() {
        return gesturePassWord;
    }

    public void setGesturePassWord(String gesturePassWord) {
        this.gesturePassWord = gesturePassWord;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        User user = (User) o;
        // Null-aware: for example ("a","x","g1",null) equals ("a","y","g1","1234"), and two null
        // names still match when the agents match.
        return (userName == null ? user.userName == null : userName.equals(user.userName))
                && (agant == null ? user.agant == null : agant.equals(user.agant));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals; a null name and a null agent give 0.
        return 31 * (userName == null ? 0 : userName.hashCode()) + (agant == null ? 0 : agant.hashCode());
    }

    @Override
    public String toString() {
        // fastjson writes the value of each getter, so all four fields appear, and by default it
        // leaves out the null ones.
        return JSON.toJSONString(this);
    }
}

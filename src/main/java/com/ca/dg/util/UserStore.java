/*
 * Keeps a list of saved users in SharedPreferences under the key userList. The constructor loads
 * the list once as a JSON array, using an empty array when nothing is stored. Each add or remove
 * then rewrites the whole list to preferences. The most recently added user sits at the end, where
 * getLastUser reads it.
 */
package com.ca.dg.util;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.ca.dg.model.User;

import java.util.List;

public class UserStore {
    SharedPreferences preferences;
    List<User> users;
    public UserStore(SharedPreferences preferences) {
        this.preferences = preferences;
        String userStr = preferences.getString("userList", "[]");
        this.users = JSON.parseArray(userStr, User.class);
    }

    public List<User> getUsers() { return users; }

    public void addUser(User user) {
        if (user == null) {
            return;
        }
        // This relies on User's equals, so adding an equal user again moves it to the end instead
        // of duplicating it.
        if (users.contains(user)) {
            users.remove(user);
        }
        users.add(user);
        saveUsers();
    }

    public boolean removeUser(int position) {
        if (position < users.size() && position >= 0) {
            users.remove(position);
            saveUsers();
            return true;
        }
        return false;
    }

    public User getLastUser() {
        // Returns a new empty User rather than null when the list is empty.
        return users.size() > 0 ? users.get(users.size() - 1) : new User();
    }

    private void saveUsers() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userList", users.toString());
        // apply writes asynchronously and reports no failure to the caller.
        editor.apply();
    }
}

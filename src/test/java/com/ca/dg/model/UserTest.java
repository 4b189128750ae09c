/*
 * Round-trips two users through the string form that is saved and fastjson's parseArray. It then
 * checks that every field comes back, and that equals treats two users as one account when user
 * name and agent match, whatever the password.
 */
package com.ca.dg.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UserTest {

    @Test
    public void savedListReadsBackAndAccountsMatchByNameAndAgent() {
        List<User> users = new ArrayList<>();
        users.add(new User("alice", "pw1", "agent1", "1234"));
        // An empty gesture password is kept in the list and must not break parsing.
        users.add(new User("bob", "pw2", "agent2", ""));

        // UserStore stores users.toString() and reads it back with JSON.parseArray.
        List<User> read = JSON.parseArray(users.toString(), User.class);

        assertEquals(2, read.size());
        assertEquals("alice", read.get(0).getUserName());
        // getAgant returns the agent given as the third constructor argument.
        assertEquals("agent1", read.get(0).getAgant());
        assertEquals("pw1", read.get(0).getPassword());
        assertEquals("1234", read.get(0).getGesturePassWord());
        // A changed password is still the same account.
        assertTrue(new User("alice", "new", "agent1", "").equals(read.get(0)));
        // Same name and password but another agent makes a different account.
        assertTrue(!new User("alice", "pw1", "agent2", "").equals(read.get(0)));
    }
}

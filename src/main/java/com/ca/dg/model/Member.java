/*
 * Holds one member's account profile, balance, currency and display settings as a data-binding
 * observable object. The setters for username, nickname, balance and bindName raise change
 * notifications, so views bound to the @Bindable getters refresh when those values change. Some
 * setters do more than assign: setRate also pushes its value into AppState, setImage keeps the
 * image number within a fixed range, and setCurrencyName normalises the code and picks the
 * matching icon into currencyHead. Calling setCurrencyHead after setCurrencyName overrides the
 * icon it chose.
 */
package com.ca.dg.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.view.custom.other.WinLossView;

/**
 * 会员model
 */
public class Member extends BaseObservable {
    private static final long serialVersionUID = 2256147128487233660L;
    private Long id;
    private String username;
    private String password;
    private String nickname;
    private String agentFix;
    private String phone;
    private String email;
    private Integer enableChat;//是否开启聊天功能
    private int sendTips;
    private Integer status;
    private Long parentId;
    private Integer currencyId;
    private String currencyName;
    private Double balance;//余额
    private Double winLimit;//限红
    private String ip;
    private Boolean online;
    private String image;
    private Integer userLevel = 6;
    /**
     * Drawable resource id for the currency icon. It stays 0 until setCurrencyName recognises a
     * code, and a code it does not recognise leaves the previous value in place.
     */
    private int currencyHead = 0;
    /**
     * Kept here and also copied into AppState by setRate.
     */
    private double rate;
    private String bindName;

    /**
     * Besides storing the value, hands it to AppState.setBalance, so code reading AppState sees
     * each new rate; setBalance on this class does not touch AppState.
     */
    public void setRate(double rate) {
        this.rate = rate;
        AppState.setBalance(rate);
    }

    public double getRate() {
        return this.rate;
    }

    public String getImage() {
        return image;
    }

    /**
     * Accepts a numeric string and keeps it between 1 and 14. Null returns with no change, and
     * values of 0 or below are ignored. Values of 15 or more are stored as "14", so "20" becomes
     * "14" while "3" stays "3". A non-numeric string makes Integer.parseInt throw
     * NumberFormatException before anything is stored.
     */
    public void setImage(String image) {

        if (image == null) {
            return;
        }
        int i = Integer.parseInt(image);

        if (i > 0) {
            if (i < 15 && i >= 0) {
                this.image = String.valueOf(i);
            } else {
                this.image = (String.valueOf(14));
            }
        }

    }

    /**
     * 是否开启聊天功能
     */
    public Integer getEnableChat() {
        return enableChat;
    }

    public int getSendTips() {
        return sendTips;
    }

    public void setEnableChat(Integer enableChat) {
        this.enableChat = enableChat;
    }

    public void setSendTips(int sendTips) {
        this.sendTips = sendTips;
    }

    public int getCurrencyHead() {
        return currencyHead;
    }

    public void setCurrencyHead(int currencyHead) {
        this.currencyHead = currencyHead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Bindable
    public String getUsername() {
        return username;
    }

    /**
     * Stores the value, then notifies data-binding observers with a generated field id so bound
     * views refresh. setPassword and most other setters notify nothing.
     */
    public void setUsername(String bindNo) {
        this.username = bindNo;
        notifyPropertyChanged(45);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAgentFix() {
        return agentFix;
    }

    public void setAgentFix(String agentFix) {
        this.agentFix = agentFix;
    }

    @Bindable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        // The name passes through WinLossView.removeWhitespace before it is stored and announced,
        // so getNickname returns the processed form rather than the raw input.
        this.nickname = WinLossView.removeWhitespace(nickname);
        notifyPropertyChanged(25);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Integer currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    /**
     * Null or empty input returns and leaves both currencyName and currencyHead as they were. Any
     * other input is upper-cased before matching, so "usd" and "USD" behave alike.
     */
    public void setCurrencyName(String currencyName) {
        if (currencyName == null || "".equals(currencyName)) {
            return;
        }
        currencyName = currencyName.toUpperCase();
        String tempCurrencyName = currencyName;
        // Codes longer than three letters are cut to their first three, except the exact value
        // TEST. For example "usdt" becomes "USDT" and then "USD", while "TESTX" becomes "TES",
        // which matches no case.
        if (tempCurrencyName.length() > 3 && !"TEST".equals(tempCurrencyName)) { //test账号特殊与其他账号
            tempCurrencyName = tempCurrencyName.substring(0, 3);
        }
        // Each recognised code sets currencyHead to its icon. An unmatched code falls through with
        // currencyHead unchanged, yet the trimmed code is still stored below.
        switch (tempCurrencyName) {
            case "USD":
                currencyHead = R.drawable.ic_usd;
                break;
            case "SGD":
                currencyHead = R.drawable.ic_sgd;
                break;
            case "MYR":
                currencyHead = R.drawable.ic_myr;
                break;
            case "THB":
                currencyHead = R.drawable.ic_thb;
                break;
            case "CNY":
                currencyHead = R.drawable.ic_cny;
                break;
            case "HKD":
                currencyHead = R.drawable.ic_hkd;
                break;
            case "TWD":
                currencyHead = R.drawable.ic_twd;
                break;
            case "KHR":
                currencyHead = R.drawable.ic_khr;
                break;
            case "VND":
                currencyHead = R.drawable.ic_vnd;
                break;
            case "EUR":
                currencyHead = R.drawable.ic_eur;
                break;
            case "IDR":
                currencyHead = R.drawable.ic_idr;
                break;
            case "GBP":
                // GBP is the only case that uses en_icon rather than an ic_ drawable.
                currencyHead = R.drawable.en_icon;
                break;
            case "PHP":
                currencyHead = R.drawable.ic_php;
                break;
            case "AUD":
                currencyHead = R.drawable.ic_aud;
                break;
            case "INR":
                currencyHead = R.drawable.ic_inr;
                break;
            case "KRW":
                currencyHead = R.drawable.ic_krw;
                break;
            case "CAD":
                currencyHead = R.drawable.ic_cad;
                break;
            case "JPY":
                currencyHead = R.drawable.ic_jpy;
                break;
            case "KES":
                currencyHead = R.drawable.ic_kes;
                break;
            case "MMK":
                currencyHead = R.drawable.ic_mmk;
                break;
            case "COP":
                currencyHead = R.drawable.ic_cop;
                break;
            case "MNT":
                currencyHead = R.drawable.ic_mnt;
                break;
            // TEST shares the CNY icon.
            case "TEST":
                currencyHead = R.drawable.ic_cny;
                break;
        }
        // The trimmed form is what gets stored, so getCurrencyName returns at most three letters
        // unless the value is TEST.
        this.currencyName = tempCurrencyName;
    }

    @Bindable
    public Double getBalance() {
        return balance;
    }

    /**
     * Notifies bound views of the new balance but, unlike setRate, leaves AppState untouched.
     */
    public void setBalance(Double balance) {
        this.balance = balance;
        notifyPropertyChanged(4);
    }

    public Double getWinLimit() {
        return winLimit;
    }

    public void setWinLimit(Double winLimit) {
        this.winLimit = winLimit;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public Integer getPlugin() {
        return plugin;
    }

    public void setPlugin(Integer plugin) {
        this.plugin = plugin;
    }

    /**
     * Declared among the accessors rather than with the other fields; captcha defaults to false.
     */
    private Integer plugin;
    private boolean captcha;

    @Bindable
    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
        // Like the other notifying setters, it stores first so observers read the new value.
        notifyPropertyChanged(5);
    }

    /**
     * Lists most fields, password included, but leaves out image, bindName, plugin and captcha.
     */
    @Override
    public String toString() {
        return "Member{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", nickname='" + nickname + '\'' +
                ", agentFix='" + agentFix + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", enableChat=" + enableChat +
                ", sendTips=" + sendTips +
                ", status=" + status +
                ", parentId=" + parentId +
                ", currencyId=" + currencyId +
                ", currencyName='" + currencyName + '\'' +
                ", balance=" + balance +
                ", winLimit=" + winLimit +
                ", ip='" + ip + '\'' +
                ", online=" + online +
                ", userLevel=" + userLevel +
                ", currencyHead=" + currencyHead +
                ", rate=" + rate +
                '}';
    }

    public boolean isCaptcha() {
        return captcha;
    }

    public void setCaptcha(boolean captcha) {
        this.captcha = captcha;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}

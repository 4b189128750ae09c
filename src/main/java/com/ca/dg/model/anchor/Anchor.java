/*
 * Observable anchor record for data-binding layouts. Setters of bindable fields store the value
 * and then call notifyPropertyChanged with a fixed numeric id; plain fields change silently. Some
 * setters derive other state: setStatus may switch online on, setNationality picks a currency
 * drawable for currencyHead, and setTableId fills tableName1 through GameNameFormatter.
 * updateAnchor copies another Anchor onto this instance through those setters, so bound views
 * refresh without the object being replaced.
 */
package com.ca.dg.model.anchor;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.util.GameNameFormatter;
import com.ca.http.util.StringEncoder;

public class Anchor extends BaseObservable {
    private int id;
    private String username;
    private String nickname;
    private String nationality;
    @Bindable
    private byte status;
    private String avatar;
    private String photo;
    private String video;
    private byte hot;
    private int stars;
    private float balance;
    @Bindable
    private int follows;
    private float bonus;
    private float bonusLeft;

    private int wins;
    private int nums;

    @Bindable
    private int shenglv;

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }
    
    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }   

    @Bindable
    private boolean follow;
    @Bindable
    private boolean online;
    private AnchorInfo anchorInfo;
    @Bindable
    private boolean checked = false;
    @Bindable
    private int onlineCount;

    /**
     * Drawable resource id chosen by setNationality; 0 until a listed code is seen.
     */
    private int currencyHead = 0;

    @Bindable
    private int order;
    
    @Bindable
    private int tableId;
    
    @Bindable
    private String tableName1;

    private int bonusCount;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getFollows() {
        return follows;
    }

    /**
     * Like every notifying setter here, it stores first and notifies second, so observers read the
     * new value.
     */
    public void setFollows(int follows) {
        this.follows = follows;
        notifyPropertyChanged(15);
    }

    public int getBonusCount() {
        return bonusCount;
    }

    public void setBonusCount(int bonusCount) {
        this.bonusCount = bonusCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username ;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public float getBonus() {
        return bonus;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public float getBonusLeft() {
        return bonusLeft;
    }

    public void setBonusLeft(float bonusLeft) {
        this.bonusLeft = bonusLeft;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public byte getHot() {
        return hot;
    }

    public void setHot(byte hot) {
        this.hot = hot;
    }

    public byte getStatus() {
        return status;
    }

    /**
     * Only status 1 turns online on; any other value leaves online as it was, so going offline
     * needs a separate setOnline(false). The online notification is sent before the status one.
     */
    public void setStatus(byte status) {
        this.status = status;
        if (status == 1) setOnline(true);
        notifyPropertyChanged(40);
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Unlisted codes leave currencyHead at its previous value rather than resetting it, and "TEST"
     * reuses the same drawable as "CN". A null nationality throws NullPointerException, because a
     * switch on a String dereferences it.
     */
    public void setNationality(String nationality) {
        this.nationality = nationality;
        switch (nationality) {
            case "US":
                currencyHead = R.drawable.ic_usd;
                break;
            case "SN":
                currencyHead = R.drawable.ic_sgd;
                break;
            case "MY":
                currencyHead = R.drawable.ic_myr;
                break;
            case "TH":
                currencyHead = R.drawable.ic_thb;
                break;
            case "CN":
                currencyHead = R.drawable.ic_cny;
                break;
            case "HK":
                currencyHead = R.drawable.ic_hkd;
                break;
            case "TW":
                currencyHead = R.drawable.ic_twd;
                break;
            case "VN":
                currencyHead = R.drawable.ic_vnd;
                break;
            case "KH":
                currencyHead = R.drawable.ic_khr;
                break;
            case "EU":
                currencyHead = R.drawable.ic_eur;
                break;
            case "ID":
                currencyHead = R.drawable.ic_idr;
                break;
            case "GB":
                currencyHead = R.drawable.en_icon;
                break;
            case "PH":
                currencyHead = R.drawable.ic_php;
                break;
            case "AU":
                currencyHead = R.drawable.ic_aud;
                break;
            case "IN":
                currencyHead = R.drawable.ic_inr;
                break;
            case "KR":
                currencyHead = R.drawable.ic_krw;
                break;
            case "CA":
                currencyHead = R.drawable.ic_cad;
                break;
            case "JP":
                currencyHead = R.drawable.ic_jpy;
                break;
            case "KE":
                currencyHead = R.drawable.ic_kes;
                break;
            case "MM":
                currencyHead = R.drawable.ic_mmk;
                break;
            case "CO":
                currencyHead = R.drawable.ic_cop;
                break;
            case "MN":
                currencyHead = R.drawable.ic_mnt;
                break;
            case "TEST":
                currencyHead = R.drawable.ic_cny;
                break;
            default:
                break;
        }
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
        notifyPropertyChanged(26);
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
        notifyPropertyChanged(14);
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
        notifyPropertyChanged(27);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(6);
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getOrder() {
        return order;
    }

    /**
     * AnchorLobby.comPareFollow sets 1–3 on the first three anchors by FollowComparator; the other
     * anchors keep their previous order.
     */
    public void setOrder(int order) {
        this.order = order;
        notifyPropertyChanged(29);
    }

    public String getVideoUrl(int gid) {
        return null;
    }

    public int getCurrencyHead() {
        return currencyHead;
    }

    public void setCurrencyHead(int currencyHead) {
        this.currencyHead = currencyHead;
    }

    public int getTableId() {
        return tableId;
    }

    /**
     * Notifies tableId first, then recomputes tableName1, which sends its own notification, so one
     * call fires two updates.
     */
    public void setTableId(int tableId) {
        this.tableId = tableId;
        notifyPropertyChanged(42);
        setTableName1(GameNameFormatter.formatGameNameById(tableId));
    }
    
    public String getTableName1() {
        return tableName1;
    }
    
    public void setTableName1(String tableName1) {
        this.tableName1 = tableName1;
        notifyPropertyChanged(44);
    }

    private String secret (String token) {
        String aesKey = AppState.noteC;
        long ABSTime = System.currentTimeMillis() / 1000;

        StringBuffer sb = new StringBuffer();
        sb.append(aesKey).append(token).append(ABSTime);
        token = sb.toString();
        sb.setLength(0);
        return sb.append("wsSecret=").append(StringEncoder.encode(token)).append("&wsABSTime=").append(ABSTime).toString();
    }

    /**
     * Status is copied before online: setStatus(1) may set online true, but the following
     * setOnline overwrites it, so online ends equal to data.online. id, tableId, order, stars,
     * hot, wins, nums, shenglv, checked, onlineCount, video, bonusCount and anchorInfo are not
     * copied. currencyHead follows the new nationality only when the code is listed.
     */
    public void updateAnchor(Anchor data) {
        setStatus(data.getStatus());
        setUsername(data.getUsername());
        setNickname(data.getNickname());
        setAvatar(data.getAvatar());
        setPhoto(data.getPhoto());
        setOnline(data.online);
        setFollow(data.follow);
        setNationality(data.getNationality());
        setBonus(data.getBonus());
        setBonusLeft(data.getBonusLeft());
        setBonusLeft(data.getBonusLeft());
        setFollows(data.getFollows());
        setBalance(data.getBalance());
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getShenglv() {
        return shenglv;
    }

    public void setShenglv(int shenglv) {
        this.shenglv = shenglv;
        notifyPropertyChanged(37);
    }

    @Override
    public String toString() {
        return "Anchor{" +
                "order=" + order +
                ", id=" + id +
                ", tableId=" + tableId +
                ", tableName1='" + tableName1 + '\'' +
                ", balance=" + balance +
                ", username='" + username + '\'' +
                ", status=" + status +
                ", online=" + online +
                ", follows=" + follows +
                ", nums=" + nums +
                ", wins=" + wins +
                '}';
    }

}

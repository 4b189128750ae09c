/*
 * Holds one transfer record as mutable fields with getters and setters, and checks no values. The
 * getters for amount, balance and createtime replace a null field with a default and store that
 * default back, so reading one of them changes the object. The other wrapper-typed getters return
 * null when unset, and toString prints the raw fields, so its output depends on whether those
 * three getters ran first.
 */
package com.ca.dg.model;

public class TransferBean {

    private Double amount;
    private Double balance;
    private Double balanceAfter;
    private String createtime;
    private Long memberId;
    private Integer type;
    private Integer subType;
    private Integer memberType;
    private Long parentId;
    private String reMark;
    private String userName;
    private String serial;
    private long id;



    /**
     * Returns 0.0 instead of null and writes it into the field, so after this call toString shows
     * amount=0.0 rather than amount=null; a later setAmount(null) restores the null until the next
     * read.
     */
    public Double getAmount() {
        if (amount == null) {
            amount = 0.0;
        }
        return amount;
    }

    /**
     * Same lazy default as getAmount: a null balance becomes 0.0 and is kept.
     */
    public Double getBalance() {
        if (balance == null) {
            balance = 0.0;
        }
        return balance;
    }

    /**
     * No default is applied here, unlike getAmount and getBalance; unboxing an unset result throws
     * a NullPointerException.
     */
    public Double getBalanceAfter() {
        return balanceAfter;
    }

    /**
     * Same lazy default as getAmount, with an empty string in place of null.
     */
    public String getCreatetime() {
        if (createtime == null) {
            createtime = "";
        }
        return createtime;
    }


    public Long getMemberId() {
        return memberId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getSubType() {
        return subType;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getReMark() {
        return reMark;
    }

    public String getUserName() {
        return userName;
    }

    public String getSerial() {
        return serial;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setBalanceAfter(Double balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * id is a primitive, so it reads 0 until set and can never be null.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Reads the fields directly rather than through the defaulting getters, and leaves id out of
     * the text.
     */
    @Override
    public String toString() {
        return "TransferBean{" +
                "amount=" + amount +
                ", balance=" + balance +
                ", balanceAfter=" + balanceAfter +
                ", createtime='" + createtime + '\'' +
                ", memberId=" + memberId +
                ", type=" + type +
                ", subType=" + subType +
                ", memberType=" + memberType +
                ", parentId=" + parentId +
                ", reMark='" + reMark + '\'' +
                ", userName='" + userName + '\'' +
                ", serial='" + serial + '\'' +
                '}';
    }
}

/*
 * Plain holder for one ad reward: the two identifiers of the watched ad and the two amounts
 * granted. Values are set and read through accessors, with no checks and no derived values.
 */
package com.video.lizhi.reward;

/**
 * What a watched reward ad earned: the ad slot it came from and the WeChat and red-envelope
 * amounts credited for it.
 */
public class AdRewardData {

    private String positionId;
    private String codeId;
    /**
     * Doubles default to 0 until set, so an amount that was never set reads as zero.
     */
    private double wechatMoney;
    private double redEnvelopeMoney;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public double getWechatMoney() {
        return wechatMoney;
    }

    public void setWechatMoney(double wechatMoney) {
        this.wechatMoney = wechatMoney;
    }

    public double getRedEnvelopeMoney() {
        return redEnvelopeMoney;
    }

    public void setRedEnvelopeMoney(double redEnvelopeMoney) {
        this.redEnvelopeMoney = redEnvelopeMoney;
    }
}

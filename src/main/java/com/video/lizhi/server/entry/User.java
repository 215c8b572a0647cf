/*
 * Holds one user's profile, counters, balances and withdrawal details as a serializable value
 * object, with two nested serializable types for share data and first-login amounts. formatUser is
 * the only method with logic. It parses JSON text once, copies each present, non-null key through
 * the matching setter, and then writes fixed values into four counters. Every other member is a
 * plain getter or setter with no checks, so a value set, including null, is returned unchanged.
 * Five differently spelled accessor pairs all read and write the single headimage field.
 */
package com.video.lizhi.server.entry;

import com.aldano.library.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Serializable lets a User be written with Java serialization. Share and
 * FirstLoginMoney also implement it, which is required for a User holding non-null instances of
 * them to serialize.
 */
public class User implements Serializable {
    private String username;
    /**
     * total, today, add_up and rate start at "0", "0", "0" and "1". formatUser writes these same
     * values again at its end, so a User it returns holds them whatever the JSON contained.
     */
    private String total = "0";
    private String today = "0";
    private String add_up = "0";
    private String rate = "1";
    private String code;
    /**
     * Fields initialised to "" make their getters return an empty string rather than null until a
     * setter stores something else. username, code, gold, parent_code and money have no
     * initializer and start as null.
     */
    private String uid = "";
    private String nickname = "";
    private String headimage = "";
    /**
     * Unset primitive int and double fields read 0 and 0.0. formatUser leaves them there when the
     * key is missing or holds JSON null.
     */
    private int sex;
    private String city = "";
    private String birthday = "";
    private String wealth = "";
    private String coin = "";
    private String diamond = "";
    private String signature = "";
    private String gold;
    private String rettime = "";
    private String token = "";
    private String parent_code;
    private String mobile = "";
    private int is_follow = 0;
    private int type = 0;
    private String money;
    private int idcard_finish = 0;  //身份证认证
    private int firm_finish = 0;   //企业认证
    private String fans_count = "0";  //粉丝量
    private String follow_count = "0";  //关注量
    private String dynamic_count = "0";  //动态量
    private int claim_rewards = 0;  //是否领取了奖励
    private int level;  // 等级
    private int sign_status;
    private int circle_num;
    private int treasure_chest;
    private int video;
    private double video_money;   //视频总收益
    private double wechat_money;//微信总收益
    private double redenvelope_money;//红包总收益
    private String exchange_rate;  // 金币比例
    private FirstLoginMoney first_login_money;  // 首次登录

    /**
     * code stays null unless setCode is called or the parsed JSON has a non-null code key.
     */
    public String getCode() { return code; }

    public String getGold() { return gold; }

    public int getLevel() { return level; }

    public String getUsername() { return username; }

    public String getTotal() { return total; }

    public String getToday() { return today; }

    public String getAdd_up() { return add_up; }

    public String getRate() { return rate; }

    /**
     * getHeadeimage, getHeaderimage, getHeaderimage_bz, getHeadeimage_bz and getHeadimage all
     * return the one headimage field, so they always agree.
     */
    public String getHeadeimage() {
        return headimage;
    }

    public String getHeaderimage() { return headimage; }

    public String getHeaderimage_bz() { return headimage; }

    public String getHeadeimage_bz() { return headimage; }

    public String getMoney() {
        return money;
    }

    public int getIdcard_finish() { return idcard_finish; }

    public String getDynamic_count() { return dynamic_count; }

    public int getClaim_rewards() { return claim_rewards; }

    public String getFans_count() { return fans_count; }

    public int getFirm_finish() { return firm_finish; }

    public String getFollow_count() { return follow_count; }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }


    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }


    public String getBirthday() {
        return birthday;
    }

    public String getWealth() {
        return wealth;
    }

    public String getCoin() {
        return coin;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getSignature() {
        return signature;
    }

    public String getRettime() {
        return rettime;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getType() {
        return type;
    }

    public String getParent_code() {
        return parent_code;
    }


    public int getSign_status() {
        return sign_status;
    }

    public int getCircle_num() {
        return circle_num;
    }

    public int getTreasure_chest() {
        return treasure_chest;
    }

    /**
     * Reads 0.0 when never set, or NaN when formatUser met a video_money value that optDouble
     * could not read as a number.
     */
    public double getVideo_money() {
        return video_money;
    }

    public double getWechat_money() {
        return wechat_money;
    }

    public double getRedenvelope_money() {
        return redenvelope_money;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }


    public int getVideo() {
        return video;
    }

    public FirstLoginMoney getFirst_login_money() {
        return first_login_money;
    }

    /**
     * Setters store the argument unchanged, with no range or null checks. formatUser fills the
     * object only through them, so any check added here also changes what parsing accepts.
     */
    public void setVideo_money(double video_money) {
        this.video_money = video_money;
    }

    public void setWechat_money(double wechat_money) {
        this.wechat_money = wechat_money;
    }

    public void setRedenvelope_money(double redenvelope_money) {
        this.redenvelope_money = redenvelope_money;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public void setFirst_login_money(FirstLoginMoney first_login_money) {
        this.first_login_money = first_login_money;
    }

    public void setCircle_num(int circle_num) {
        this.circle_num = circle_num;
    }

    public void setTreasure_chest(int treasure_chest) {
        this.treasure_chest = treasure_chest;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIdcard_finish(int idcard_finish) {
        this.idcard_finish = idcard_finish;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setParent_code(String parent_code) { this.parent_code = parent_code; }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setAdd_up(String add_up) {
        this.add_up = add_up;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Each of the five head-image setters overwrites the same headimage field, so the last call
     * wins whatever name it uses. For example, setHeaderimage("a") then setHeadimage("b") leaves
     * every head-image getter returning "b".
     */
    public void setHeaderimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHeadeimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHeaderimage_bz(String headimage) {
        this.headimage = headimage;
    }

    public void setHeadeimage_bz(String headimage) {
        this.headimage = headimage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRettime(String rettime) {
        this.rettime = rettime;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setDynamic_count(String dynamic_count) { this.dynamic_count = dynamic_count; }

    public void setClaim_rewards(int claim_rewards) {
        this.claim_rewards = claim_rewards;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public void setFirm_finish(int firm_finish) {
        this.firm_finish = firm_finish;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * share_info starts null, and only setShare_info assigns it here, so getShare_info can return
     * null.
     */
    private Share share_info;

    public Share getShare_info() {
        return share_info;
    }

    public void setShare_info(Share share_info) {
        this.share_info = share_info;
    }

    /**
     * The four share fields have no access modifier, so code in this package can read and write
     * them directly as well as through the accessors.
     */
    public static class Share implements Serializable {
        String share_url;
        String share_desc;
        String share_title;
        String share_image;

        public String getShare_url() {
            return share_url;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }
    }
    /**
     * withdrawal_account_status reads 0 and the two strings read null until formatUser or a setter
     * fills them.
     */
    private String withdrawal_real_name;
    private String withdrawal_account;
    private int withdrawal_account_status;
    /**
     * Builds a User from JSON text and never returns null. A field is overwritten only when its
     * key is present with a non-null value; otherwise it keeps its initializer. username,
     * gold, money, rettime, parent_code, is_follow, claim_rewards, exchange_rate,
     * first_login_money and share_info are never read here.
     */
    public static User formatUser(String jsonObject) {
        // The User is created before parsing, so there is always an object to return even when the
        // text cannot be parsed.
        User user = new User();
        try {
            // Within this block only the constructor can raise JSONException; the has, isNull and
            // opt calls below do not. A parse failure therefore leaves user holding nothing but
            // its field initializers.
            JSONObject object = new JSONObject(jsonObject);
            // has alone is true for a key that holds JSON null. The isNull check keeps such a key
            // from overwriting the initializer, so a missing key and a null key behave the same.
            if (object.has("uid") && !object.isNull("uid")) {
                user.setUid(object.optString("uid"));
            }
            if (object.has("nickname") && !object.isNull("nickname")) {
                user.setNickname(object.optString("nickname"));
            }
            if (object.has("code") && !object.isNull("code")) {
                user.setCode(object.optString("code"));
            }
            // Three keys feed the one headimage field in this order: headerimage, headerimage_bz,
            // then headimage near the end. The last one present wins, so with headerimage "a" and
            // headimage "b" the result is "b".
            if (object.has("headerimage") && !object.isNull("headerimage")) {
                user.setHeaderimage(object.optString("headerimage"));
            }
            if (object.has("headerimage_bz") && !object.isNull("headerimage_bz")) {
                user.setHeaderimage_bz(object.optString("headerimage_bz"));
            }
            // optInt converts a numeric string such as "2" to 2, and a value it cannot convert
            // becomes 0.
            if (object.has("sex") && !object.isNull("sex")) {
                user.setSex(object.optInt("sex"));
            }
            if (object.has("city") && !object.isNull("city")) {
                user.setCity(object.optString("city"));
            }
            if (object.has("birthday") && !object.isNull("birthday")) {
                user.setBirthday(object.optString("birthday"));
            }
            if (object.has("wealth") && !object.isNull("wealth")) {
                user.setWealth(object.optString("wealth"));
            }
            if (object.has("coin") && !object.isNull("coin")) {
                user.setCoin(object.optString("coin"));
            }
            if (object.has("diamond") && !object.isNull("diamond")) {
                user.setDiamond(object.optString("diamond"));
            }
            if (object.has("signature") && !object.isNull("signature")) {
                user.setSignature(object.optString("signature"));
            }
            if (object.has("token") && !object.isNull("token")) {
                user.setToken(object.optString("token"));
            }
            if (object.has("mobile") && !object.isNull("mobile")) {
                user.setMobile(object.optString("mobile"));
            }

            if (object.has("type") && !object.isNull("type")) {
                user.setType(object.optInt("type"));
            }
            // Counts are read with optString, so a JSON number such as 15 is stored as the string
            // "15".
            if (object.has("fans_count") && !object.isNull("fans_count")) {
                user.setFans_count(object.optString("fans_count"));
            }
            if (object.has("follow_count") && !object.isNull("follow_count")) {
                user.setFollow_count(object.optString("follow_count"));
            }

            if (object.has("idcard_finish") && !object.isNull("idcard_finish")) {
                user.setIdcard_finish(object.optInt("idcard_finish"));
            }
            if (object.has("firm_finish") && !object.isNull("firm_finish")) {
                user.setFirm_finish(object.optInt("firm_finish"));
            }

            if (object.has("dynamic_count") && !object.isNull("dynamic_count")) {
                user.setDynamic_count(object.optString("dynamic_count"));
            }

            // optDouble yields NaN when the value cannot be read as a number, and that NaN is
            // stored as given.
            if (object.has("wechat_money") && !object.isNull("wechat_money")) {
                user.setWechat_money(object.optDouble("wechat_money"));
            }
            if (object.has("video_money") && !object.isNull("video_money")) {
                user.setVideo_money(object.optDouble("video_money"));
            }
            if (object.has("redenvelope_money") && !object.isNull("redenvelope_money")) {
                user.setRedenvelope_money(object.optDouble("redenvelope_money"));
            }
            if (object.has("level") && !object.isNull("level")) {
                user.setLevel(object.optInt("level"));
            }
            if (object.has("sign_status") && !object.isNull("sign_status")) {
                user.setSign_status(object.optInt("sign_status"));
            }

            if (object.has("circle_num") && !object.isNull("circle_num")) {
                user.setCircle_num(object.optInt("circle_num"));
            }
            if (object.has("treasure_chest") && !object.isNull("treasure_chest")) {
                user.setTreasure_chest(object.optInt("treasure_chest"));
            }if (object.has("video") && !object.isNull("video")) {
                user.setVideo(object.optInt("video"));
            }
            // The three withdrawal keys are copied like the rest; when absent, the status stays 0
            // and the strings stay null.
            if (object.has("withdrawal_account_status") && !object.isNull("withdrawal_account_status")) {
                user.setWithdrawal_account_status(object.optInt("withdrawal_account_status"));
            }
            if (object.has("withdrawal_account") && !object.isNull("withdrawal_account")) {
                user.setWithdrawal_account(object.optString("withdrawal_account"));
            }
            if (object.has("withdrawal_real_name") && !object.isNull("withdrawal_real_name")) {
                user.setWithdrawal_real_name(object.optString("withdrawal_real_name"));
            }
            // headimage is read last of the three head-image keys, so it overrides headerimage and
            // headerimage_bz when present.
            if (object.has("headimage") && !object.isNull("headimage")) {
                user.setHeadeimage(object.optString("headimage"));
            }
            // These lines run only after a successful parse. When parsing throws, the four fields
            // still hold their initializers, which are the same values. Either way, every returned
            // User has today, total and add_up set to "0" and rate set to "1".
            user.setToday("0");
            user.setTotal("0");
            user.setAdd_up("0");
            user.setRate("1");
        } catch (JSONException e) {
            // The exception is not rethrown. The stack trace is printed, the message is passed to
            // Logger.d, and control falls through to return the unfilled user.
            e.printStackTrace();
            Logger.d(e.getMessage());
        }
        return user;
    }

    public int getWithdrawal_account_status() {
        return withdrawal_account_status;
    }

    public String getWithdrawal_account() {
        return withdrawal_account;
    }

    public String getWithdrawal_real_name() {
        return withdrawal_real_name;
    }

    public void setWithdrawal_account(String withdrawal_account) {
        this.withdrawal_account = withdrawal_account;
    }

    public void setWithdrawal_account_status(int withdrawal_account_status) {
        this.withdrawal_account_status = withdrawal_account_status;
    }

    public void setWithdrawal_real_name(String withdrawal_real_name) {
        this.withdrawal_real_name = withdrawal_real_name;
    }

    /**
     * 首次登录红包信息
     */
    public static class FirstLoginMoney implements Serializable {
        /**
         * These amounts are ints, separate from User's own redenvelope_money and wechat_money,
         * which are doubles.
         */
        private int redenvelope_money;
        private int wechat_money;

        public int getRedenvelope_money() {
            return redenvelope_money;
        }

        public int getWechat_money() {
            return wechat_money;
        }

        public void setRedenvelope_money(int redenvelope_money) {
            this.redenvelope_money = redenvelope_money;
        }

        public void setWechat_money(int wechat_money) {
            this.wechat_money = wechat_money;
        }
    }
}

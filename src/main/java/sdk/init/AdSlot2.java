/*
 * Data holder for one ad slot, filled by SdkInitializer.cacheSlots and kept in lists in
 * RalvedorAdSdk.adDataCache. Fields are public, so callers can read and write them directly as
 * well as through the accessors. Some setters are aliases: setPrice, setScore and setBidPrice all
 * write bidPrice, which getPrice and getBidPrice read, and setAdType writes slotType.
 */
package sdk.init;

public class AdSlot2 {
    public String slotId = "";
    public String adAppId = "";
    public String adSlotId = "";
    /**
     * cacheSlots also uses this value to decide which SdkInitializer app id field receives the
     * entry's adAppId.
     */
    public String adFrom = "";
    public int slotType = 0;
    /**
     * For "sdk_sigmob" entries cacheSlots copies the same string into SdkInitializer.sigmobExtra.
     */
    public String extendStr = "";
    public String version = "";
    public String appName = "";
    /**
     * Filled from the JSON key "package", not "packageName".
     */
    public String packageName = "";
    public String extra = "";
    /**
     * Position in the list cacheSlots builds, taken as the list size before adding. Entries that
     * fail to parse are skipped, so if entry 2 of 4 fails, entry 3 gets index 2.
     */
    public int index = 0;
    /**
     * Read with optInt, so a missing or non-numeric "minPrice" leaves 0.
     */
    public int minPrice = 0;
    /**
     * createTime and updateTime are boxed, so their setters accept null, and unboxing a null
     * getter result throws NullPointerException. cacheSlots sets neither, so cached slots keep 0L.
     */
    public Long createTime = 0L;
    public Long updateTime = 0L;
    /**
     * cacheSlots sets discountPercent, floorPrice and paramE from keys "d", "p" and "e"; bidPrice
     * and rawPrice keep their default of 0 there.
     */
    public int bidPrice = 0;
    public int discountPercent = 0;
    public int floorPrice = 0;
    public int paramE = 0;
    public int rawPrice = 0;

    public String getSlotId() {
        return slotId;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public void setExtendStr(String extendStr) {
        this.extendStr = extendStr;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public int getParamE() {
        return paramE;
    }

    public int getRawPrice() {
        return rawPrice;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getExtra() {
        return extra;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setFloorPrice(int floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setParamE(int paramE) {
        this.paramE = paramE;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The price the slot was ranked at: the adapters store the network's eCPM here, the managers
     * the price they ranked it with.
     */
    public int ecpm = 0;

    /**
     * Separate from bidPrice: setting ecpm leaves getPrice unchanged.
     */
    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * The computed bid price; setPrice and setScore are the same call.
     */
    public void setBidPrice(int price) {
        this.bidPrice = price;
    }

    public void setPrice(int price) {
        setBidPrice(price);
    }

    public void setScore(int score) {
        setBidPrice(score);
    }

    public int getPrice() {
        return bidPrice;
    }

    /**
     * The network's own price.
     */
    public void setRawPrice(int rawPrice) {
        this.rawPrice = rawPrice;
    }

    /**
     * The ad type of a slot is its slot type.
     */
    public void setAdType(int adType) {
        this.slotType = adType;
    }
}

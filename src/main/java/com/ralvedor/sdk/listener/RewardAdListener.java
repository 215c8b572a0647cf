package com.ralvedor.sdk.listener;

/**
 * Rewarded ad callbacks. The reward comes only through onRewardArrived, whose flag tells whether
 * verification passed; it is separate from onPlayEnd and onSkipped.
 */
public interface RewardAdListener {
    /**
     * 激励视频广告加载成功
     */
    void onSuccess();

    /**
     * 广告展示失败。
     * @param msgStr 错误描述信息
     * @param code 错误码
     */
    void onAdFailed(String msgStr, int code);

    /**
     * 广告展出回调
     */
    void onAdShow();

    /**
     * 广告点击回调
     */
    void onAdClick();

    /**
     * 广告关闭回调
     */
    void onAdClose();

    /**
     * 发放奖励的回调函数
     * @param rewardVerify 奖励是否验证成功
     */
    void onRewardArrived(boolean rewardVerify);

    /**
     * 跳过广告回调
     */
    void onSkipped();

    /**
     * 视频播放结束
     */
    void onPlayEnd();
}

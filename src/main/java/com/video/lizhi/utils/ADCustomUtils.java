/*
 * Builds privacy-controller objects for five ad and content SDKs, each an anonymous implementation
 * bound to the Context given to the constructor. Every boolean method in these controllers returns
 * false except canUseNetworkState in the Qa controller, which returns true. The identifier getters
 * still return values, read at each call through PhoneInfoUtil with the stored context or from the
 * "oaid" preference through PreferenceHelper. Nothing is cached, so each getter call performs a
 * fresh lookup.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.location.Location;

import com.bytedance.sdk.dp.IDPPrivacyController;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.zenretra.api.comm.QaCustomController;
import com.sigmob.windad.WindCustomController;
import com.ubixnow.core.api.UMNPrivacyConfig;

import java.util.List;

public class ADCustomUtils {
    /**
     * Every controller below reads identifiers through this context when its getters are called,
     * so it is used for as long as any returned controller is.
     */
    Context mContext;

    public ADCustomUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns a new IDPPrivacyController on each call; the device ID and Android ID getters are
     * filled even though the matching permission flags report false.
     */
    public IDPPrivacyController getIPCSJADCustom() {
        IDPPrivacyController mIdpPrivacyController = new IDPPrivacyController() {
            @Override
            public String getImei() {
                // Device ID comes from PhoneInfoUtil.getDeviceID, the same source the other
                // controllers use for their IMEI getters.
                return PhoneInfoUtil.getDeviceID(mContext);
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return PhoneInfoUtil.getAndroidId(mContext);
            }

            @Override
            public String getImsi() {
                // The IMSI slot is filled from PhoneInfoUtil.getProvidersNameCode rather than from
                // a separate lookup.
                return PhoneInfoUtil.getProvidersNameCode(mContext);
            }

            @Override
            public boolean isCanUseOperatorInfo() {
                return false;
            }

            @Override
            public boolean isCanUseICCID() {
                return false;
            }

            @Override
            public boolean isCanUseSerialNumber() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isTeenagerMode() {
                // Teenager mode is reported as off unconditionally; no setting in this class can
                // switch it.
                return false;
            }

            @Override
            public boolean isCanUseGAID() {
                return false;
            }
        };
        return mIdpPrivacyController;
    }


    /**
     * Returns a new QaCustomController on each call; location, phone state, MAC, installed-package
     * and OAID flags are all false.
     */
    public QaCustomController getQaCustom() {
        QaCustomController qaCustom = new QaCustomController() {

            @Override
            public boolean canReadLocation() {
                return false;
            }

            @Override
            public boolean canUsePhoneState() {
                return false;
            }

            @Override
            public String getImei() {
                return PhoneInfoUtil.getDeviceID(mContext);
            }

            @Override
            public boolean canUseNetworkState() {
                // The only boolean in this class that returns true.
                return true;
            }

            @Override
            public boolean canUseMacAddress() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return PhoneInfoUtil.getMacAddress(mContext);
            }

            @Override
            public boolean canReadInstalledPackages() {
                return false;
            }

            @Override
            public List<String> getInstalledPackages() {
                // Returns null for the package list, which matches canReadInstalledPackages
                // returning false.
                return null;
            }

            @Override
            public String getAndroidId() {
                return PhoneInfoUtil.getAndroidId(mContext);
            }

            @Override
            public boolean canUseOaid() {
                return false;
            }

            @Override
            public String getOaid() {
                // OAID is the string saved under the "oaid" preference key, with the empty default
                // when nothing is stored; because it is read on each call, a value saved later is
                // picked up.
                return PreferenceHelper.ins().getStringShareData("oaid", "");
            }
        };
        return qaCustom;
    }


    /**
     * Returns a new WindCustomController on each call; Android ID, phone state and location flags
     * are false while IMEI, Android ID and OAID getters still return values.
     */
    public WindCustomController getSigMobCustom() {
        WindCustomController windCustomController = new WindCustomController() {
            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }


            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public String getDevImei() {
                return PhoneInfoUtil.getDeviceID(mContext);
            }

            @Override
            public String getAndroidId() {
                return PhoneInfoUtil.getAndroidId(mContext);
            }

            @Override
            public String getDevOaid() {
                return PreferenceHelper.ins().getStringShareData("oaid", "");
            }

            @Override
            public Location getLocation() {
                // No location is supplied, which matches isCanUseLocation returning false.
                return null;
            }
        };
        return windCustomController;
    }

    /**
     * Returns a new TTCustomController on each call; every flag, including alist, is false, and
     * the MAC, IMEI, OAID and Android ID getters read from the same sources as the other
     * controllers.
     */
    public TTCustomController getTTCSJADCustom() {
        return new TTCustomController() {

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }


            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return PhoneInfoUtil.getMacAddress(mContext);
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }


            @Override
            public String getDevImei() {
                return PhoneInfoUtil.getDeviceID(mContext);
            }

            @Override
            public String getDevOaid() {
                return PreferenceHelper.ins().getStringShareData("oaid", "");
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return PhoneInfoUtil.getAndroidId(mContext);
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }


        };
    }

    /**
     * Returns a new UMNPrivacyConfig on each call; every flag is false, and the list and location
     * getters return null.
     */
    public UMNPrivacyConfig getUBixCostom() {
        return new UMNPrivacyConfig() {

            @Override
            public boolean isLimitPersonalAds() {
                return false;
            }

            @Override
            public boolean isW() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getDevImei() {
                return PhoneInfoUtil.getDeviceID(mContext);
            }

            // getO returns the same "oaid" preference value that the other controllers hand over
            // as OAID.
            @Override
            public String getO() {
                return PreferenceHelper.ins().getStringShareData("oaid", "");
            }

            @Override
            public boolean isO() {
                return false;
            }

            @Override
            public List<String> getAppList() {
                return null;
            }

            @Override
            public Location getLocation() {
                return null;
            }

            @Override
            public boolean isProgrammaticRecommend() {
                return false;
            }

            @Override
            public boolean isCanUseMacAddress() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return PhoneInfoUtil.getMacAddress(mContext);
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isA() {
                return false;
            }

            // getA returns the Android ID from PhoneInfoUtil, the same value getAndroidId supplies
            // elsewhere in this class.
            @Override
            public String getA() {
                return PhoneInfoUtil.getAndroidId(mContext);
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }
        };
    }
}

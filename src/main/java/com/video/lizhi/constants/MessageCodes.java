/*
 * Defines int message codes as public static final constants, with no methods. Each is a
 * compile-time constant, so javac copies the number into every class that uses it, and a changed
 * value needs those classes rebuilt. The values are neither in numeric order nor all distinct:
 * 20484, 20485 and 16386 each appear under two names. When adding a code, search for its value
 * first, since a switch cannot take two equal constants as case labels.
 */
package com.video.lizhi.constants;

/**常量配置类
 * code
 */
public class MessageCodes {
    /**
     * Declared first but not the lowest value: LOGIN_SUCCESS (4097) and CODE_4098_B come later, so
     * the order of the declarations says nothing about numeric order.
     */
    public static final int CODE_4099_C = 4099;

    /**
     * The value 16386 is declared a second time as CODE_16386 further down.
     */
    public static final int RESET_HISTORY_OVERLAY = 16385;

    public static final int CODE_16386_Y = 16386;

    public static final int CODE_20481_Z = 20481;

    public static final int CODE_20482_B = 20482;

    public static final int CODE_20483_C = 20483;

    public static final int CODE_20484_D = 20484;

    public static final int DOWNLOAD_PROGRESS = 20485;

    public static final int CODE_20486_F = 20486;

    /**
     * This holds 20485, the same value as DOWNLOAD_PROGRESS. It is not a new code.
     */
    public static final int CODE_20485_G = 20485;

    public static final int NETWORK_CHANGED = 20487;

    /**
     * Holds 20484, the same value as CODE_20484_D above. A check against either name matches a
     * message carrying either one.
     */
    public static final int CODE_20484_A = 20484;

    public static final int CODE_36864_L = 36864;

    public static final int CODE_36865_M = 36865;

    /**
     * LOGOUT, 4371, is declared near the end of the class and is not numerically adjacent to this
     * 4097.
     */
    public static final int LOGIN_SUCCESS = 4097;

    public static final int CODE_4098_B = 4098;

    public static final int CODE_4101_D = 4101;

    public static final int CODE_4102_E = 4102;

    public static final int CODE_4103_F = 4103;

    public static final int CODE_4104_G = 4104;

    public static final int CODE_4112_H = 4112;

    public static final int CODE_4113_I = 4113;

    public static final int CODE_20488_I = 20488;

    public static final int CODE_20489_J = 20489;

    /**
     * The values jump from 20489 to 20496; no constant here holds 20490 through 20495.
     */
    public static final int CODE_20496_K = 20496;

    public static final int CODE_4114_J = 4114;

    public static final int CODE_4115_K = 4115;

    public static final int CODE_12290_L = 12290;

    public static final int COMMENT_POSTED = 12294;

    public static final int CODE_12304_N = 12304;

    public static final int CODE_12310_P = 12310;

    public static final int CODE_12311_Q = 12311;

    public static final int CODE_12308_O = 12308;

    public static final int CODE_12328_R = 12328;

    public static final int CODE_12336 = 12336;

    public static final int CODE_12337 = 12337;

    public static final int CODE_12321 = 12321;

    public static final int CODE_12338 = 12338;

    public static final int CODE_12340 = 12340;

    public static final int CODE_32774_Z = 32774;

    public static final int CODE_32777_A0 = 32777;

    public static final int CODE_36867_O = 36867;

    public static final int CODE_36866_N = 36866;

    public static final int CODE_36873_S = 36873;

    public static final int CODE_36882_T = 36882;

    public static final int CODE_36883_U = 36883;

    public static final int CODE_36887_V = 36887;

    public static final int CODE_36888_W = 36888;

    public static final int CODE_36889_X = 36889;

    public static final int CODE_36899_Y = 36899;

    public static final int CODE_36870_R = 36870;

    public static final int CODE_36869_P = 36869;

    public static final int CODE_37017 = 37017;

    /**
     * From here on some values exceed 65535, so they fit in int but not in short or char. The
     * largest in the class is 348264, in CODE_348264_M0.
     */
    public static final int CODE_65537_B0 = 65537;

    public static final int CODE_65539_C0 = 65539;

    public static final int CODE_65540_D0 = 65540;

    public static final int CODE_65543_E0 = 65543;

    public static final int CODE_65553_F0 = 65553;

    public static final int CODE_65554_G0 = 65554;

    public static final int CODE_65555_H0 = 65555;

    public static final int CODE_65556_I0 = 65556;

    public static final int CODE_65558_J0 = 65558;

    public static final int CODE_65559_K0 = 65559;

    public static final int CODE_10349_L1 = 10349;

    public static final int CODE_10350_M1 = 10350;

    public static final int CODE_10351_N1 = 10351;

    /**
     * Two groups cover 2354–2372: 2368–2372 here in ascending order, and 2360 down to 2354
     * declared in descending order below. No constant holds 2361–2367.
     */
    public static final int CODE_2368_E1 = 2368;

    public static final int CODE_2369_F1 = 2369;

    public static final int CODE_2370_G1 = 2370;

    public static final int CODE_2371_H1 = 2371;

    public static final int CODE_2372_I1 = 2372;

    public static final int CODE_20516_J1 = 20516;

    public static final int CODE_20517_K1 = 20517;

    public static final int CODE_2360_D1 = 2360;

    public static final int CODE_2359_C1 = 2359;

    public static final int CODE_2358_B1 = 2358;

    public static final int CODE_2357_A1 = 2357;

    public static final int CODE_2356_Z0 = 2356;

    public static final int CODE_2355_Y0 = 2355;

    public static final int CODE_2354_X0 = 2354;

    /**
     * 21876 sits among 21873, 21874, 21880 and 21888; no constant holds 21875 or 21877 through
     * 21879.
     */
    public static final int WEAK_NETWORK_SWITCH = 21876;

    public static final int CODE_21874_V0 = 21874;

    public static final int CODE_21888_U0 = 21888;

    public static final int CODE_21873_T0 = 21873;

    public static final int SHARE = 21776;

    public static final int CODE_21769_R0 = 21769;

    public static final int CODE_21768_Q0 = 21768;

    public static final int CODE_67587_P0 = 67587;

    /**
     * 67586 is the middle value of the 67585–67587 trio, which is declared in descending order.
     */
    public static final int CAST_SCREEN = 67586;

    public static final int CODE_67585_N0 = 67585;

    public static final int CODE_348264_M0 = 348264;

    public static final int CODE_348262_L0 = 348262;

    public static final int CODE_21767_K0 = 21767;

    public static final int CODE_21766_J0 = 21766;

    public static final int CODE_21765_I0 = 21765;

    public static final int CODE_21764_H0 = 21764;

    public static final int CODE_21763_G0 = 21763;

    public static final int CODE_21762_F0 = 21762;

    public static final int CODE_21761_E0 = 21761;

    public static final int CODE_21760_D0 = 21760;

    public static final int CODE_21801_B0 = 21801;

    public static final int CODE_21800_A0 = 21800;

    public static final int CODE_21808_C0 = 21808;

    public static final int CODE_4385_O0 = 4385;

    public static final int CODE_4386_P0 = 4386;

    public static final int CODE_4387_Q0 = 4387;

    public static final int CODE_6145_R0 = 6145;

    public static final int CODE_6146_S0 = 6146;

    public static final int CODE_21793_T0 = 21793;

    public static final int CODE_21794_U0 = 21794;

    public static final int CODE_21795_V0 = 21795;

    public static final int CODE_21796_W0 = 21796;

    public static final int CODE_21797_X0 = 21797;

    public static final int CODE_21798_Y0 = 21798;

    public static final int CODE_21799_Z0 = 21799;

    public static final int CODE_6153_P1 = 6153;

    /**
     * The CODE_62xx names run 6229–6233, 6240–6249 and 6256–6259; nothing here holds 6234–6239 or
     * 6250–6255.
     */
    public static final int CODE_6229 = 6229;

    public static final int CODE_6230 = 6230;

    public static final int CODE_6231 = 6231;

    public static final int CODE_6232 = 6232;

    public static final int CODE_6233 = 6233;

    public static final int CODE_6240 = 6240;

    public static final int CODE_6241 = 6241;

    public static final int CODE_6242 = 6242;

    public static final int CODE_6243 = 6243;

    public static final int CODE_6244 = 6244;

    public static final int CODE_6245 = 6245;

    public static final int CODE_6246 = 6246;

    public static final int CODE_6247 = 6247;

    public static final int CODE_6248 = 6248;

    public static final int CODE_6249 = 6249;

    public static final int CODE_6256 = 6256;

    public static final int CODE_6257 = 6257;

    public static final int CODE_6258 = 6258;

    public static final int CODE_6259 = 6259;

    public static final int CODE_16386 = 16386;

    public static final int CODE_16387 = 16387;

    public static final int CODE_16388 = 16388;

    public static final int CODE_16389 = 16389;

    public static final int CODE_4370_L0 = 4370;

    public static final int LOGOUT = 4371;

    public static final int CODE_21880_O1 = 21880;

    /**
     * Last in the file but not the highest value. 6180 falls between CODE_6153_P1 and CODE_6229,
     * and no other constant lies in that span.
     */
    public static final int CODE_6180_M0 = 6180;

}

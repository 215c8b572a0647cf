// Stand-in for the 鸿潞/Qa ad SDK crypto setting (CryptoConfig): the key comes from the system
// property zenretra.crypto.key; with none set, encryption fails and nothing is reported.
package com.zenretra.common.crypto;

public class CryptoConfig {

    public static String key = System.getProperty("zenretra.crypto.key", "");
}

/*
 * Plain data holder the interstitial manager fills once per slot. The DSP type and ids pick the
 * SDK and slot, the URL lists hold tracking links for each stage, and backups links a primary to
 * its fallbacks.
 */
package com.zenretra.ads.model;

import java.util.List;

/**
 * One ad slot config of the interstitial manager: which DSP serves it, its ids and its tracking
 * URLs. A primary config carries its backups; a backup carries none.
 */
public class AdConfig {

    /**
     * Slot status. NOFILL configs report straight to the host and skip the primary/backup
     * arbitration.
     */
    public enum Status {
        NOFILL(1);

        public final int code;

        Status(int code) {
            this.code = code;
        }
    }

    public String appId;
    public String codeId;
    /** qa_gdt, qa_ks, qa_bd, qa_hads or qa_tt. */
    public String dspType;
    public int status;
    public String reportUrl;
    /** 1 attaches the download confirmation dialog to gdt ads. */
    public int downloadConfirmType;
    /** The backups of a primary config; null on a backup. */
    public List<AdConfig> backups;
    public List<String> loadUrls;
    public List<String> loadSuccessUrls;
    public List<String> renderSuccessUrls;
    public List<String> exposeUrls;
    public List<String> clickUrls;
    public List<String> failUrls;

    /**
     * Primary means backups is non-null, so an empty list still marks a primary that simply has no
     * backups.
     */
    public boolean isPrimary() {
        return backups != null;
    }
}

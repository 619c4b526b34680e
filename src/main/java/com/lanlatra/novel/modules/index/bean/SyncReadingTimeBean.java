package com.lanlatra.novel.modules.index.bean;

import com.lanlatra.repository.AppConfigRSAKeyProvider;

import framework.library.encryption.annotation.RSAEncryption;

/**
 * Request body for syncing reading time; only serialized, encrypted with the app config RSA key.
 */
@RSAEncryption(deserialization = false, serRSAKeyProvider = AppConfigRSAKeyProvider.class)
public class SyncReadingTimeBean {

    public long querytime;
    public long today_readingtime;

    public void setQuerytime(long querytime) {
        this.querytime = querytime;
    }

    /**
     * The setter name differs from the field, so renaming either one leaves the other unchanged.
     */
    public void setTodayReadingtime(long readingTime) {
        this.today_readingtime = readingTime;
    }
}

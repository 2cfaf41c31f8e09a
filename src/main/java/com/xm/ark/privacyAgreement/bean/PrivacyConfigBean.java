package com.xm.ark.privacyAgreement.bean;

/**
 * One entry of the privacy category table in the assets: the category the app names
 * ({@link PrivacyCategory}), the category shown in the agreement and the text for it.
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}

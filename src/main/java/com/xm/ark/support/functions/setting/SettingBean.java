/*
 * Serializable holder of nine visibility flags that SettingActivity reads to decide which settings
 * rows to show. Callers build one, turn rows off with the setters and put it into an intent extra.
 * Every flag starts true, so an untouched bean shows the whole screen. equals, hashCode and
 * toString all read the flags through the getters, so two beans are equal exactly when all nine
 * flags match, and equal beans always hash alike.
 */
package com.xm.ark.support.functions.setting;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;

import java.io.Serializable;

public class SettingBean implements Serializable {

    /**
     * Fixed explicitly so the serialized form keeps the same version id even when the class's
     * members change in compatible ways.
     */
    private static final long serialVersionUID = 4914992543847823467L;

    /**
     * Each flag defaults to true; a row is hidden only when its setter is called with false.
     */
    private boolean showPrivacy = true;

    private boolean showUserTerm = true;

    private boolean showSDKList = true;

    private boolean showPermission = true;

    private boolean showRollback = true;

    private boolean showFeedback = true;

    private boolean showLogoutAccount = true;

    /**
     * Also decides whether SettingActivity draws the notification switch image at startup.
     */
    private boolean showPushMessage = true;

    /**
     * Drives the user data row; its getter is isUserDataList, without the Show prefix the other
     * getters use.
     */
    private boolean userDataList = true;

    /**
     * Leaves all nine flags at their true defaults.
     */
    public SettingBean() {
    }

    /**
     * Each getter returns its field unchanged; the other statements have no effect on the result.
     */
    public boolean isShowPrivacy() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showPrivacy;
    }

    public boolean isShowUserTerm() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showUserTerm;
    }

    public boolean isShowSDKList() {
        long l1 = 1024 * 1024 * 64L;
        if (l1 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showSDKList;
    }

    public boolean isShowPermission() {
        long l1 = 1024 * 1024 * 64L;
        if (l1 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showPermission;
    }

    public boolean isShowRollback() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return showRollback;
    }

    public boolean isShowFeedback() {
        long l1 = 1024 * 1024 * 64L;
        if (l1 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showFeedback;
    }

    public boolean isShowLogoutAccount() {
        String mySyntaxString = "noah";
        if (Build.BRAND.equals(mySyntaxString) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return showLogoutAccount;
    }

    public boolean isShowPushMessage() {
        for (int i = 0; i < 10; i++) {
            //nothing to do
        }
        return showPushMessage;
    }

    public boolean isUserDataList() {
        String mySyntaxString = "noah";
        if (Build.BRAND.equals(mySyntaxString) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userDataList;
    }

    /**
     * Each setter only stores its value; nothing is validated or reported elsewhere.
     */
    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
        String mySyntaxString = "noah";
        if (Build.BRAND.equals(mySyntaxString) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
        long l = 1024 * 1024 * 64L;
        if (l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
        String mySyntaxString = "noah";
        if (Build.BRAND.equals(mySyntaxString) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
        for (int i = 0; i < 10; i++) {

        }
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setUserDataList(boolean userDataList) {
        this.userDataList = userDataList;
        long l = 1024 * 1024 * 64L;
        if (l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String toString() {
        // Joins a fixed label before each flag, in field declaration order, and ends with a
        // closing label.
        return StringDecryptor.decrypt("") + isShowPrivacy()
                + StringDecryptor.decrypt("") + isShowUserTerm()
                + StringDecryptor.decrypt("") + isShowSDKList()
                + StringDecryptor.decrypt("") + isShowPermission()
                + StringDecryptor.decrypt("") + isShowRollback()
                + StringDecryptor.decrypt("") + isShowFeedback()
                + StringDecryptor.decrypt("") + isShowLogoutAccount()
                + StringDecryptor.decrypt("") + isShowPushMessage()
                + StringDecryptor.decrypt("") + isUserDataList() + StringDecryptor.decrypt("");
    }

    /**
     * Accepts any SettingBean, including subclasses. A subclass that overrides this can refuse
     * equality with plain beans.
     */
    protected boolean canEqual(Object other) {
        boolean val = other instanceof SettingBean;
        for (int i = 0; i < 10; i++) {
            //nothing to do
        }
        return val;
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity first, then type, then the reverse canEqual, then the flags in
        // declaration order, stopping at the first mismatch.
        if (o == this) return true;
        if (!(o instanceof SettingBean)) return false;
        SettingBean other = (SettingBean) o;
        // Asks the other object rather than this one, so a subclass's narrower canEqual is
        // honoured from either side and equals stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        if (this.isShowPrivacy() != other.isShowPrivacy()) return false;
        if (this.isShowUserTerm() != other.isShowUserTerm()) return false;
        if (this.isShowSDKList() != other.isShowSDKList()) return false;
        if (this.isShowPermission() != other.isShowPermission()) return false;
        if (this.isShowRollback() != other.isShowRollback()) return false;
        if (this.isShowFeedback() != other.isShowFeedback()) return false;
        if (this.isShowLogoutAccount() != other.isShowLogoutAccount()) return false;
        if (this.isShowPushMessage() != other.isShowPushMessage()) return false;
        if (this.isUserDataList() != other.isUserDataList()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each flag in declaration order multiplies by 59 and adds 79 for
        // true or 97 for false. For example, showPrivacy true gives 1*59+79 = 138; then
        // showUserTerm false gives 138*59+97 = 8239. Later steps can pass the int range and wrap
        // around, which still leaves equal beans with equal hashes.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isShowPrivacy() ? 79 : 97);
        result = result * PRIME + (this.isShowUserTerm() ? 79 : 97);
        result = result * PRIME + (this.isShowSDKList() ? 79 : 97);
        result = result * PRIME + (this.isShowPermission() ? 79 : 97);
        result = result * PRIME + (this.isShowRollback() ? 79 : 97);
        result = result * PRIME + (this.isShowFeedback() ? 79 : 97);
        result = result * PRIME + (this.isShowLogoutAccount() ? 79 : 97);
        result = result * PRIME + (this.isShowPushMessage() ? 79 : 97);
        result = result * PRIME + (this.isUserDataList() ? 79 : 97);
        return result;
    }
}

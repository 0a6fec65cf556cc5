/*
 * Holds application settings as one serializable bundle: URLs, post and rule identifiers, string
 * switches, reward amounts, a nested SignSetting and a country whitelist. Each value is set and
 * read through a plain getter and setter pair with no validation. Defaults are Java's own, so
 * strings, lists and signSetting start as null and numbers as zero. Because the class implements
 * Serializable, Java serialization succeeds only when the values held in its fields are
 * serializable too. SignSetting also implements it, and AppConfigMyData wraps one instance under
 * the appConfig key.
 */
package com.obsarex.coinclub.model.system;

import java.io.Serializable;
import java.util.List;

public class AppConfigMy implements Serializable{

    private String aboutUrl;
    /**
     * accountKitSwitch, platform and flashscreenVersion are ints, while the other switches are
     * strings. Callers therefore compare these three as numbers and the rest by string content.
     */
    private int accountKitSwitch;
    private String adBanner;
    /**
     * adShow, rechargeSwitch, signShow, lotterySwitch, balanceRankSwitch, pointWallSwitch and
     * shareTextSwitch are strings that this class never parses. Any check on them must compare
     * string content, and a null means the value was never set.
     */
    private String adShow;
    private String balancePostId;
    private String blogPostId;
    private String communityRuleId;
    private String feedbackId;
    /**
     * id is a string, unlike platform which is an int, and neither is checked for format,
     * uniqueness or range here.
     */
    private String id;
    private String miningRuleId;
    private int platform;
    private int flashscreenVersion;
    private String policyUrl;
    private String rechargeSwitch;
    private String signShow;
    private String termsUrl;
    private String shareCopywriter;
    private String rechargeDescription;
    private String predictionDescription;

    private String lotterySwitch;

    private String lotteryRuleUrl;

    private String balanceRankSwitch;
    private String pointWallSwitch;

    /**
     * Reward amounts are doubles, so fractional values are kept with the usual binary rounding of
     * double. Both default to 0.0 when never set.
     */
    private double level1Reward;
    private double level2Reward;

    private String walletRuleUrl;
    /**
     * Nested settings object that stays null until setSignSetting is called, so callers must check
     * it before reading its awards. Serializing this object with a non-null signSetting relies on
     * SignSetting being Serializable.
     */
    private SignSetting signSetting;

    private String shareTextSwitch;

    /**
     * Kept by reference, so getCountryWhitelist returns the very list passed to
     * setCountryWhitelist and edits through it change this object. Serializing this object needs
     * the stored list implementation to be serializable.
     */
    private List<String> countryWhitelist;


    public String getAboutUrl() {
        return aboutUrl;
    }

    public int getAccountKitSwitch() {
        return accountKitSwitch;
    }

    public String getAdBanner() {
        return adBanner;
    }

    public String getAdShow() {
        return adShow;
    }

    public String getBalancePostId() {
        return balancePostId;
    }

    public String getBalanceRankSwitch() {
        return balanceRankSwitch;
    }

    public String getBlogPostId() {
        return blogPostId;
    }

    public String getCommunityRuleId() {
        return communityRuleId;
    }

    public List<String> getCountryWhitelist() {
        return countryWhitelist;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public int getFlashscreenVersion() {
        return flashscreenVersion;
    }

    public String getId() {
        return id;
    }

    public double getLevel1Reward() {
        return level1Reward;
    }

    public double getLevel2Reward() {
        return level2Reward;
    }

    public String getLotteryRuleUrl() {
        return lotteryRuleUrl;
    }

    public String getLotterySwitch() {
        return lotterySwitch;
    }

    public String getMiningRuleId() {
        return miningRuleId;
    }

    public int getPlatform() {
        return platform;
    }

    public String getPointWallSwitch() {
        return pointWallSwitch;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getPredictionDescription() {
        return predictionDescription;
    }

    public String getRechargeDescription() {
        return rechargeDescription;
    }

    public String getRechargeSwitch() {
        return rechargeSwitch;
    }

    public String getShareCopywriter() {
        return shareCopywriter;
    }

    public String getShareTextSwitch() {
        return shareTextSwitch;
    }

    /**
     * Returns the held SignSetting instance itself, so setters called on the result change this
     * configuration.
     */
    public SignSetting getSignSetting() {
        return signSetting;
    }

    public String getSignShow() {
        return signShow;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getWalletRuleUrl() {
        return walletRuleUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public void setAccountKitSwitch(int accountKitSwitch) {
        this.accountKitSwitch = accountKitSwitch;
    }

    public void setAdBanner(String adBanner) {
        this.adBanner = adBanner;
    }

    public void setAdShow(String adShow) {
        this.adShow = adShow;
    }

    public void setBalancePostId(String balancePostId) {
        this.balancePostId = balancePostId;
    }

    public void setBalanceRankSwitch(String balanceRankSwitch) {
        this.balanceRankSwitch = balanceRankSwitch;
    }

    public void setBlogPostId(String blogPostId) {
        this.blogPostId = blogPostId;
    }

    public void setCommunityRuleId(String communityRuleId) {
        this.communityRuleId = communityRuleId;
    }

    public void setCountryWhitelist(List<String> countryWhitelist) {
        this.countryWhitelist = countryWhitelist;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setFlashscreenVersion(int flashscreenVersion) {
        this.flashscreenVersion = flashscreenVersion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel1Reward(double level1Reward) {
        this.level1Reward = level1Reward;
    }

    public void setLevel2Reward(double level2Reward) {
        this.level2Reward = level2Reward;
    }

    public void setLotteryRuleUrl(String lotteryRuleUrl) {
        this.lotteryRuleUrl = lotteryRuleUrl;
    }

    public void setLotterySwitch(String lotterySwitch) {
        this.lotterySwitch = lotterySwitch;
    }

    public void setMiningRuleId(String miningRuleId) {
        this.miningRuleId = miningRuleId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPointWallSwitch(String pointWallSwitch) {
        this.pointWallSwitch = pointWallSwitch;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public void setPredictionDescription(String predictionDescription) {
        this.predictionDescription = predictionDescription;
    }

    public void setRechargeDescription(String rechargeDescription) {
        this.rechargeDescription = rechargeDescription;
    }

    public void setRechargeSwitch(String rechargeSwitch) {
        this.rechargeSwitch = rechargeSwitch;
    }

    public void setShareCopywriter(String shareCopywriter) {
        this.shareCopywriter = shareCopywriter;
    }

    public void setShareTextSwitch(String shareTextSwitch) {
        this.shareTextSwitch = shareTextSwitch;
    }

    public void setSignSetting(SignSetting signSetting) {
        this.signSetting = signSetting;
    }

    public void setSignShow(String signShow) {
        this.signShow = signShow;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public void setWalletRuleUrl(String walletRuleUrl) {
        this.walletRuleUrl = walletRuleUrl;
    }
}

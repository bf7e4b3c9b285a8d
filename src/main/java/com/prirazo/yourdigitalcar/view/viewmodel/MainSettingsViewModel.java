/*
 * Serializable IMVPViewModel carrying settings data: country and language selection lists, bot
 * notification entries, and privacy and terms texts, each behind its own getter and setter.
 * Because it implements Serializable, Java serialization of an instance succeeds only if the
 * assigned lists and their elements are serializable too. toString prints every field.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.settings.BotNotificationModelView;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingSelectionModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.io.Serializable;
import java.util.List;

public class MainSettingsViewModel implements IMVPViewModel, Serializable {

    /**
     * Both lists share the SettingSelectionModelView element type; one holds countries and the
     * other languages, and each is reached only through its own accessor pair.
     */
    private List<SettingSelectionModelView> mCountrySelectionList, mLanguageSelectionList;
    private List<BotNotificationModelView> mBotNotificationModelViews;
    /**
     * Both texts are plain strings that stay null until set, and toString then shows null inside
     * the quotes.
     */
    private String mPrivacyText, mTermsAndCondsText;

    public List<SettingSelectionModelView> getCountrySelectionList() {
        return mCountrySelectionList;
    }

    public void setCountrySelectionList(List<SettingSelectionModelView> countrySelectionList) {
        mCountrySelectionList = countrySelectionList;
    }

    public List<SettingSelectionModelView> getLanguageSelectionList() {
        return mLanguageSelectionList;
    }

    public void setLanguageSelectionList(List<SettingSelectionModelView> languageSelectionList) {
        mLanguageSelectionList = languageSelectionList;
    }

    public String getPrivacyText() {
        return mPrivacyText;
    }

    public void setPrivacyText(String privacyText) {
        mPrivacyText = privacyText;
    }

    public String getTermsAndCondsText() {
        return mTermsAndCondsText;
    }

    public void setTermsAndCondsText(String termsAndCondsText) {
        mTermsAndCondsText = termsAndCondsText;
    }

    public List<BotNotificationModelView> getBotNotificationModelViews() {
        return mBotNotificationModelViews;
    }

    public void setBotNotificationModelViews(List<BotNotificationModelView> botNotificationModelViews) {
        mBotNotificationModelViews = botNotificationModelViews;
    }

    /**
     * Includes all five fields, and each list is printed through its own toString.
     */
    @Override
    public String toString() {
        return "MainSettingsViewModel{" +
                "mCountrySelectionList=" + mCountrySelectionList +
                ", mLanguageSelectionList=" + mLanguageSelectionList +
                ", mBotNotificationModelViews=" + mBotNotificationModelViews +
                ", mPrivacyText='" + mPrivacyText + '\'' +
                ", mTermsAndCondsText='" + mTermsAndCondsText + '\'' +
                '}';
    }
}

package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ISideMenuPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.SideMenuViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * Side Menu View interface.
 */
public interface ISideMenuView extends IMVPView<SideMenuViewModel, ISideMenuPresenter> {

	/**
	 * Shows the user's name
	 * @param name
	 */
	void showUserName(String name);

	/**
	 * Shows the user's email
	 * @param name
	 */
	void showUserEmail(String name);

	/**
	 * Shows the user's phone
	 * @param name
	 */
	void showUserPhone(String name);

	/**
	 * Closes the side menu
	 */
	void closeSideMenu();

	/**
	 * Shows the vehicle name
	 * @param name the name
	 */
	void showVehicleName(String name);

	/**
	 * Shows the vehicle model
	 * @param model the model
	 */
	void showVehicleModel(String model);

	/**
	 * Shows the vehicle year
	 * @param year the year
	 */
	void showVehicleYear(String year);

	/**
	 * Shows the dealer name
	 * @param dealerName the dealer name
	 */
	void showDealerName(String dealerName);

	/**
	 * Shows the account name
	 * @param accountName the account name
	 */
	void showAccountName(String accountName);

	/**
	 * Shows the language label
	 * @param labelLanguage
	 */
	void showLanguageLabel(String labelLanguage);

    /**
     * Shows the country label
     * @param labelCountry
     */
    void showCountryLabel(String labelCountry);

    /**
     * Shows the build version
     * @param buildVersion
     */
    void showBuildVersion(String buildVersion);

	/**
	 * Shows the logout label
	 * @param labelLogout
	 */
	void showLogoutLabel(String labelLogout);

    /**
     * Shows the help label
     * @param labelHelp
     */
	void showHelpLabel(String labelHelp);

    /**
     * Shows the contact label
     * @param labelContact
     */
	void showContactLabel(String labelContact);

    /**
     * Shows the terms label
     * @param labelTerms
     */
	void showTermsLabel(String labelTerms);

    /**
     * Shows the privacy label
     * @param labelPrivacy
     */
	void showPrivacyLabel(String labelPrivacy);

    /**
     * Shows the legal label
     * @param labelLegal
     */
	void showLegalLabel(String labelLegal);

    /**
     * Shows the support label
     * @param labelSupport
     */
	void showSupportLabel(String labelSupport);

	/**
	 * Shows the feedback label
	 * @param labelFeedback
	 */
	void showFeedbackLabel(String labelFeedback);

    /**
     * Shows the rating label
     * @param labelRating
     */
	void showRatingLabel(String labelRating);

}

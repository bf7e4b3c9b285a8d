/*
 * Compound LinearLayout that inflates one card layout and fills it from a
 * CarConfigurationModelView. The card shows a name, price, subtitle, image pager, promotion and
 * financing blocks, CO2 and consumption figures, and a list of info entries. initViews runs from
 * every constructor and looks up all child views once. bindConfiguration, or bind, which passes
 * false for the test-drive button, stores the model and display flags and calls updateViews.
 * updateViews sets texts, visibilities and click listeners, then runs the section setup helpers.
 * Clicks are forwarded to the IConfigurationViewCallback only if one is set, and setMainTextColor
 * or applyTheme can recolor the card at any time after construction.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats.TaxesCO2DataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto;
import com.prirazo.yourdigitalcar.presenter.converter.co2.CO2Converter;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.CarInfoEntryAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarInfoEntryModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.TooltipHelper;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import java.util.Collection;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.lang3.StringUtils;

/**
 * View compressed configuration d'una configuracio del cotxe
 */
public class CarConfigurationView extends LinearLayout {
    /**
     * Model from the last bindConfiguration. updateViews, every setup helper and the
     * financial-offer click listener read it, so a bind must come before any of them runs.
     */
    private CarConfigurationModelView configuration;
    private View rootView;

    /**
     * Constructor context, used to build the image and info adapters and to inflate info rows.
     */
    private Context context;

    private ViewPager imagePager;
    private CircleIndicator imageIndicator;

    private CustomFontTextView carNameText;
    private CustomFontTextView totalPriceFixedText;
    private CustomFontTextView totalPriceText;

    private View promoContainer;
    private TextView promoValidUntilFixedText;
    private TextView promoValidUntilText;
    private View promoInfoButton;
    private TextView promoPriceText;

    private View financialOfferContainer;
    private TextView financialMonthlyPriceText;
    private TextView financialOtherDataText;
    private TextView financialDisclaimerText;

    private View engineStatsContainer;
    private ImageView engineStatsInfoButton;
    private TextView co2EmissionsText;
    private TextView mixedConsumptionsText;

    /**
     * Expected to be one of the three see-more constants in updateViews. It decides which of
     * seeMoreText and seeMoreButton is visible.
     */
    private String seeMoreType;
    private CustomFontTextView seeMoreText;
    private View seeMoreButton;

    private CustomFontButton restoreButton;
    private CustomFontButton testDriveButton;

    private CustomFontTextView subtitleText;

    /**
     * Replaced with a new adapter on every bind in full-info mode.
     */
    private CarInfoEntryAdapter infoAdapter;

    /**
     * Optional receiver of clicks. Every listener checks it for null when clicked, so setCallback
     * works before or after binding, and with no callback a click does nothing.
     */
    private IConfigurationViewCallback callback;

    /**
     * When true, setupInfoList shows every info entry in the RecyclerView. When false, it shows at
     * most three rows in infoContainer.
     */
    private boolean showAllInfo;
    private boolean showRestoreButton;
    private boolean showTestDriveButton;

    private LinearLayout infoContainer;

    private RecyclerView infoRecyclerView;

    public CarConfigurationView(Context context) {
        super(context);
        initViews(context);
    }

    public CarConfigurationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CarConfigurationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates car_configuration_layout into this view as parent and caches every child view; all
     * other methods assume these fields are already set.
     */
    private void initViews(Context context) {
        this.context = context;

        rootView = LinearLayout.inflate(this.context, R.layout.car_configuration_layout, this);
        imagePager = (ViewPager) rootView.findViewById(R.id.bot_management_pager);
        imageIndicator = (CircleIndicator) rootView.findViewById(R.id.bot_management_container_image_indicator);
        carNameText = (CustomFontTextView) rootView.findViewById(R.id.bot_management_info_car_name);
        totalPriceFixedText = (CustomFontTextView) rootView.findViewById(R.id.bot_management_info_car_total_price_fixed_text);
        totalPriceText = (CustomFontTextView) rootView.findViewById(R.id.bot_management_info_car_total_price);
        promoContainer = rootView.findViewById(R.id.msg_card_config_promo_container);
        promoValidUntilFixedText = (TextView) rootView.findViewById(R.id.msg_card_config_promo_valid_until_fixed_text);
        promoValidUntilText = (TextView) rootView.findViewById(R.id.msg_card_config_promo_valid_until);
        promoInfoButton = rootView.findViewById(R.id.msg_card_config_btn_price_promo_info);
        promoPriceText = (TextView) rootView.findViewById(R.id.msg_card_config_price_promo);
        financialOfferContainer = rootView.findViewById(R.id.msg_card_config_financial_offer_container);
        financialMonthlyPriceText = (TextView) rootView.findViewById(R.id.msg_card_config_financial_offer_monthly_price);
        financialOtherDataText = (TextView) rootView.findViewById(R.id.msg_card_config_financial_offer_other_data);
        financialDisclaimerText = (TextView) rootView.findViewById(R.id.msg_card_config_financial_offer_disclaimer);
        engineStatsContainer = rootView.findViewById(R.id.msg_card_config_engine_stats);
        engineStatsInfoButton = (ImageView) rootView.findViewById(R.id.msg_card_config_btn_engine_stats_info);
        co2EmissionsText = (TextView) rootView.findViewById(R.id.msg_card_config_co2_emissions);
        mixedConsumptionsText = (TextView) rootView.findViewById(R.id.msg_card_config_mixed_consumptions);

        subtitleText = (CustomFontTextView) rootView.findViewById(R.id.bot_management_info_subtitle);

        seeMoreText = (CustomFontTextView) rootView.findViewById(R.id.bot_management_configuration_see_more_text_view);
        seeMoreButton = rootView.findViewById(R.id.bot_management_configuration_see_more_button);

        restoreButton = (CustomFontButton) rootView.findViewById(R.id.bot_management_configuration_restore_button);
        testDriveButton = (CustomFontButton) rootView.findViewById(R.id.bot_management_configuration_test_drive_button);

        infoContainer = (LinearLayout) rootView.findViewById(R.id.bot_management_configuration_info_container);
        infoRecyclerView = (RecyclerView) rootView.findViewById(R.id.bot_management_configuration_info_recyclerview);
    }

    /**
     * Returns the model name followed by one space, or an empty string when the model is null or
     * empty. For example, a model of "Model A" gives "Model A ".
     */
    private String getCompleteName() {
        String completeCarName = "";

        if (!TextUtils.isEmpty(configuration.getVehicleModel())) {
            completeCarName = completeCarName.concat(configuration.getVehicleModel()).concat(" ");
        }

        return completeCarName;
    }

    /**
     * Bind the configuration view with a configuration model view
     *
     * @param configuration    Model view of the car configuration
     * @param showAllInfo      it establishes if it shows all the car configuration info or only a few
     * @param showRestoreButton it establishes if the restore button is visible or not
     * @param seeMoreType it establishes what type of link should be shown
     */
    public void bind(CarConfigurationModelView configuration,
                     boolean showAllInfo,
                     boolean showRestoreButton,
                     String seeMoreType)
    {
        bindConfiguration(configuration, showAllInfo, showRestoreButton, false, seeMoreType);
    }

    /**
     * Bind the configuration view with a configuration model view
     *
     * @param configuration    Model view of the car configuration
     * @param showAllInfo      it establishes if it shows all the car configuration info or only a few
     * @param showRestoreButton it establishes if the restore button is visible or not
     * @param showTestDriveButton it establishes if the test drive button is visible or not
     * @param seeMoreType it establishes what type of link should be shown
     */
    public void bindConfiguration(CarConfigurationModelView configuration,
                     boolean showAllInfo,
                     boolean showRestoreButton,
                     boolean showTestDriveButton,
                     String seeMoreType)
    {
        this.configuration = configuration;
        this.showRestoreButton = showRestoreButton;
        this.showTestDriveButton = showTestDriveButton;
        this.seeMoreType = seeMoreType;
        this.showAllInfo = showAllInfo;
        // The fields are set first because updateViews and its helpers read them instead of taking
        // parameters.
        updateViews();
    }

    /**
     * Rewrites texts, visibilities and click listeners from the stored fields, so binding the same
     * view again replaces the previous configuration's state.
     */
    private void updateViews() {
        SymbolUiUtils.setFormattedText(carNameText, getCompleteName());
        totalPriceText.setText(configuration.getCarPrice());
        subtitleText.setText(configuration.getModelSpec());

        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        restoreButton.setVisibility(showRestoreButton ? VISIBLE : GONE);
        testDriveButton.setVisibility(showTestDriveButton ? VISIBLE : GONE);

        // prepare link button, text and text listener
        final String seeMoreTypeNone = "see_more_type_none";
        final String seeMoreTypeFirst = "see_more_type_first";
        final String seeMoreTypeSecond = "see_more_type_second";

        // seeMoreType must not be null, because a switch on a null String throws
        // NullPointerException. Any value other than the three constants leaves both views with
        // the visibility they already had.
        switch (seeMoreType) {
            case seeMoreTypeNone:
                seeMoreText.setVisibility(GONE);
                seeMoreButton.setVisibility(GONE);
                break;
            case seeMoreTypeFirst:
                seeMoreText.setVisibility(GONE);
                seeMoreButton.setVisibility(VISIBLE);
                break;
            case seeMoreTypeSecond:
                seeMoreText.setVisibility(VISIBLE);
                seeMoreButton.setVisibility(GONE);
                break;
        }

        // One listener is shared by the text and the button, so either one leads to
        // onSeeMoreRequested.
        final OnClickListener seeMoreListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSeeMoreRequested();
                }
            }
        };
        seeMoreText.setOnClickListener(seeMoreListener);
        seeMoreButton.setOnClickListener(seeMoreListener);

        // prepare restore button listener
        restoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRestoreRequested();
                }
            }
        });

        // prepare test drive button listener
        testDriveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTestDriveRequested();
                }
            }
        });

        // The section helpers run last, and each one sets the visibility of its own section.
        setupImages();

        setupFinancialOffer(configuration.getFcaBankData());

        setupEngineStats(configuration.getTaxesCO2());

        setupInfoList();
    }

    private void setupImages() {
        // The model's image URLs are converted to a list with ListUtils.toArrayList before the
        // size check.
        final List<String> imageUrls = ListUtils.toArrayList((Collection<String>) configuration.getCarImageUrls());
        // With no images the pager and indicator are left untouched, so they keep whatever an
        // earlier bind gave them.
        if (imageUrls != null && imageUrls.size() > 0) {
            CarModelImagesPageAdapter pagerAdapter = new CarModelImagesPageAdapter(context, imageUrls);

            imagePager.setAdapter(pagerAdapter);
            // The indicator is linked only after the pager has its adapter, so it can read the
            // page count.
            imageIndicator.setViewPager(imagePager);
            // A single image leaves the dots INVISIBLE, which keeps their space in the layout. Two
            // or more images show them.
            imageIndicator.setVisibility(imagePager.getAdapter().getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Set callback to receive click events
     */
    public void setCallback(
        IConfigurationViewCallback callback
    )
    {
        this.callback = callback;
    }

    private void setupInfoList() {
        // clean list
        infoContainer.removeAllViews();
        // Both containers are cleared first, so a rebind, or a switch between full and compact
        // mode, never leaves rows from the previous configuration.
        infoRecyclerView.setAdapter(null);

        if (showAllInfo) {
            infoRecyclerView.setVisibility(VISIBLE);
            infoContainer.setVisibility(GONE);

            // The full list is handed to the adapter without any limit on its size.
            infoAdapter = new CarInfoEntryAdapter(context, configuration.getCarInfoList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            infoRecyclerView.setLayoutManager(linearLayoutManager);
            infoRecyclerView.setAdapter(infoAdapter);
        } else {
            infoRecyclerView.setVisibility(GONE);
            infoContainer.setVisibility(VISIBLE);

            // only the first three entries are shown in the compact mode
            for (int i = 0; i < Math.min(3, configuration.getCarInfoList().size()); i++) {
                // The loop bound is Math.min(3, size): five entries give three rows, two entries
                // give two rows, and an empty list adds none.
                final CarInfoEntryModelView infoModelView = configuration.getCarInfoList().get(i);

                final View row = createInfoRow(infoModelView);
                infoContainer.addView(row);
            }
        }
    }

    /**
     * Colors only the name, both price texts and the subtitle. applyTheme covers the promotion and
     * engine-stats texts as well.
     */
    public void setMainTextColor(int textColor) {
        carNameText.setTextColor(textColor);
        totalPriceFixedText.setTextColor(textColor);
        totalPriceText.setTextColor(textColor);
        subtitleText.setTextColor(textColor);
    }

    /**
     * Pair of colors for applyTheme. textColor is used for most texts and accentColor only for the
     * promotion valid-until date.
     */
    public static class CustomTheme {

        public final int textColor;
        public final int accentColor;

        public CustomTheme(int textColor, int accentColor) {
            this.textColor = textColor;
            this.accentColor = accentColor;
        }
    }

    /**
     * Changes only colors and the engine-stats info icon, which is set from the given drawable
     * resource, so it can be called before or after binding.
     */
    public void applyTheme(final CustomTheme theme, @DrawableRes int imageRes) {
        carNameText.setTextColor(theme.textColor);
        totalPriceText.setTextColor(theme.textColor);
        totalPriceFixedText.setTextColor(theme.textColor);
        promoValidUntilFixedText.setTextColor(theme.textColor);
        promoValidUntilText.setTextColor(theme.accentColor);
        promoPriceText.setTextColor(theme.textColor);
        co2EmissionsText.setTextColor(theme.textColor);
        mixedConsumptionsText.setTextColor(theme.textColor);
        subtitleText.setTextColor(theme.textColor);

        engineStatsInfoButton.setImageResource(imageRes);
    }

    /**
     * Shows the promotion and financing blocks only when hasFinancialOffer passes, and otherwise
     * hides both. The container click reads description, price and version code from the model at
     * click time and passes them to onFinancialPlanRequested.
     */
    private void setupFinancialOffer(final FcaBankDataDto financialData) {

        if (hasFinancialOffer(financialData)) {
            financialOfferContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onFinancialPlanRequested(
                                configuration.getConfigurationFullDescription(),
                                configuration.getCarPrice(),
                                configuration.getVersionCode()
                        );
                    }
                }
            });

            // Within an offer, the promotion block appears only when a promotional price is
            // present, whatever the financing values are.
            if (!TextUtils.isEmpty(financialData.getPromotionalPrice())) {
                promoContainer.setVisibility(VISIBLE);

                String validUntilStr = financialData.getValidUntil();
                // A null valid-until date is passed through StringUtils.defaultString before formatting.
                String validUntilLabel = getContext().getString(R.string.section_configurations_promo_valid_until_label, StringUtils.defaultString(validUntilStr));
                promoValidUntilText.setText(validUntilLabel);
                String promoPriceStr = financialData.getPromotionalPrice();
                promoPriceText.setText(promoPriceStr);
                promoInfoButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final TooltipHelper tooltipHelper = new TooltipHelper(v);
                        tooltipHelper.show("title", "subtitle", "description");
                    }
                });
            }
            else {
                promoContainer.setVisibility(GONE);
            }

            if (financialData.getMvsData().getRata() != null &&
                    financialData.getMvsData().getApr() != null &&
                    !TextUtils.isEmpty(financialData.getMvsData().getApr().getValue())) {
                financialOfferContainer.setVisibility(VISIBLE);

                // The rate value is inserted into the monthly-payment string pattern, and an empty
                // rate clears the text.
                String ratePriceStr = financialData.getMvsData().getRata().getValue();
                if (!TextUtils.isEmpty(ratePriceStr)) {
                    String monthPriceStr = getContext().getString(R.string.section_configurations_financial_monthly_payment_label, ratePriceStr);
                    financialMonthlyPriceText.setText(monthPriceStr);
                } else {
                    financialMonthlyPriceText.setText(StringUtils.EMPTY);
                }

                // The APR description and value are joined with one space, and each null becomes
                // an empty string. For example, "APR" and "5.9%" give "APR 5.9%".
                String[] otherDataValues = new String[] {
                    StringUtils.defaultString(financialData.getMvsData().getApr().getDescription()),
                    StringUtils.defaultString(financialData.getMvsData().getApr().getValue())
                };
                String otherDataStr = StringUtils.join(otherDataValues, " ");
                financialOtherDataText.setText(otherDataStr);

                // The disclaimer is hidden only when it is null; an empty string still leaves the
                // view visible.
                if (financialData.getDisclaimer() != null) {
                    financialDisclaimerText.setText(financialData.getDisclaimer());
                    financialDisclaimerText.setVisibility(VISIBLE);
                }
                else {
                    financialDisclaimerText.setVisibility(GONE);
                }
            }
            else {
                financialOfferContainer.setVisibility(GONE);
            }
        }
        else {
            promoContainer.setVisibility(GONE);
            financialOfferContainer.setVisibility(GONE);
        }
    }

    /**
     * True only when the financing data, its getMvsData() result, the rate with a non-empty value,
     * and the APR with a non-empty value and description are all present. The && chain stops at
     * the first failure, so no getter is ever called on null.
     */
    private boolean hasFinancialOffer(FcaBankDataDto financialData) {

        return financialData != null &&
                financialData.getMvsData() != null &&
                financialData.getMvsData().getRata() != null &&
                !TextUtils.isEmpty(financialData.getMvsData().getRata().getValue()) &&
                financialData.getMvsData().getApr() != null &&
                !TextUtils.isEmpty(financialData.getMvsData().getApr().getValue()) &&
                !TextUtils.isEmpty(financialData.getMvsData().getApr().getDescription());
    }

    /**
     * Hides the engine-stats block when there is no CO2 data. Otherwise it fills the emissions and
     * mixed-consumption lines and makes the info button pass the data's legal note to
     * onLegalNoteRequested.
     */
    private void setupEngineStats(final TaxesCO2DataDto taxesCO2DataDto) {

        if (taxesCO2DataDto == null) {
            engineStatsContainer.setVisibility(GONE);
            return;
        }
        engineStatsContainer.setVisibility(VISIBLE);

        engineStatsInfoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onLegalNoteRequested(taxesCO2DataDto.getLegalNote());
                }
            }
        });

        // The same getIswltp value fills both string patterns. It and the two figures pass through
        // CO2Converter before formatting.
        String isWltp = CO2Converter.emptyIfNull(taxesCO2DataDto.getIswltp());

        String co2ValueStr = CO2Converter.dashIfEmpty(taxesCO2DataDto.getCO2());
        String co2TextStr = co2EmissionsText.getContext().getString(R.string.section_configurations_co2_emissions, isWltp, co2ValueStr);

        String consCombValueStr = CO2Converter.dashIfEmpty(taxesCO2DataDto.getConsComb());
        String mixedTextStr = mixedConsumptionsText.getContext().getString(R.string.section_configurations_mixed_consuption, isWltp, consCombValueStr);

        // Parts of the formatted text that match the bracketed A, B or C pattern are given to
        // SymbolUiUtils.applySuperscript.
        co2EmissionsText.setText(SymbolUiUtils.applySuperscript(co2TextStr, "\\[(A|B|C)\\]"));
        mixedConsumptionsText.setText(SymbolUiUtils.applySuperscript(mixedTextStr, "\\[(A|B|C)\\]"));
    }

    /**
     * Crea una fila d'extres de configuracio
     * @return Una view amb el layout d'una fila de preu
     */
    private View createInfoRow(final CarInfoEntryModelView infoModelView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // infoContainer is passed as parent only for layout parameters and the row is not
        // attached; setupInfoList adds it. The thumbnail is hidden, so compact rows show only the
        // description and the amount.
        View row = inflater.inflate(R.layout.item_car_configuration_detail_price, infoContainer, false);
        View image = row.findViewById(R.id.car_configuration_detail_row_thumb);
        image.setVisibility(GONE);

        CustomFontTextView description = (CustomFontTextView) row.findViewById(R.id.car_configuration_detail_row_description);
        description.setText(infoModelView.getDescription());

        CustomFontTextView price = (CustomFontTextView) row.findViewById(R.id.car_configuration_detail_row_price);
        price.setText(infoModelView.getAmount());
        return row;
    }

    /**
     * Implemented by the code hosting the card to receive its clicks. Each method matches one
     * clickable element wired in updateViews, setupFinancialOffer or setupEngineStats.
     */
    public interface IConfigurationViewCallback {

        void onSeeMoreRequested();

        void onRestoreRequested();

        void onTestDriveRequested();

        void onFinancialPlanRequested(
            String configurationFullDescription,
            String price,
            String versionCode
        );

        void onLegalNoteRequested(final String legalNote);

    }
}

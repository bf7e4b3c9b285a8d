/*
 * Fills the card for the current configuration. After the shared media and button binding it sets
 * the car name, price and description. It then shows or hides the financial offer, the promotion
 * and the engine stats depending on which data the item carries, lists at most three accessories
 * and formats the import date. Each optional block sets its visibility on both branches, so a
 * recycled holder does not keep a block from its previous item. Clicks go to the listener shared
 * with the base holder, or open FinancialPlanActivity for the financial offer.
 */
package com.prirazo.yourdigitalcar.view.configurations.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto;
import com.prirazo.yourdigitalcar.presenter.converter.co2.CO2Converter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanActivity;
import com.prirazo.yourdigitalcar.view.modelview.configurations.CarAccessorize;
import com.prirazo.yourdigitalcar.view.modelview.configurations.CurrentConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.TooltipHelper;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class CurrentConfigurationViewHolder
        extends ConfigurationsAdapter.AConfigurationViewHolder<CurrentConfigurationItemModelView> {

    /**
     * Same listener the base class receives, kept here for the legal note and import clicks.
     */
    private ConfigurationsAdapter.IConfigurationViewHolderListener listener;

    private TextView importDateText;
    private TextView importButton;
    private TextView titleText;
    private TextView subtitleText;
    private TextView descriptionText;

    private RecyclerView optionList;
    private ConfigurationOptionAdapter optionAdapter;

    private View promoContainer;
    private TextView promoValidText;
    private View promoInfoButton;
    private TextView promoPriceText;

    private View financialOfferContainer;
    private TextView monthlyPriceText;
    private TextView otherDataText;
    private TextView disclaimerText;

    private final View engineStatsView;
    private final View engineStatsInfoButton;
    private final TextView co2Text;
    private final TextView consumptionText;

    public CurrentConfigurationViewHolder(View view, ConfigurationsAdapter.IConfigurationViewHolderListener listener) {

        super(view, listener);

        this.listener = listener;

        importDateText = view.findViewById(R.id.configurations_import_date);
        importButton = view.findViewById(R.id.configurations_import_button);
        titleText = view.findViewById(R.id.configurations_title);
        subtitleText = view.findViewById(R.id.configurations_subtitle);
        descriptionText = view.findViewById(R.id.configurations_short_description);

        optionList = view.findViewById(R.id.configurations_option_list);

        promoContainer = view.findViewById(R.id.msg_card_config_promo_container);
        promoValidText = view.findViewById(R.id.msg_card_config_promo_valid_until);
        promoInfoButton = view.findViewById(R.id.msg_card_config_btn_price_promo_info);
        promoPriceText = view.findViewById(R.id.msg_card_config_price_promo);

        financialOfferContainer = view.findViewById(R.id.msg_card_config_financial_offer_container);
        monthlyPriceText = view.findViewById(R.id.msg_card_config_financial_offer_monthly_price);
        otherDataText = view.findViewById(R.id.msg_card_config_financial_offer_other_data);
        disclaimerText = view.findViewById(R.id.msg_card_config_financial_offer_disclaimer);

        engineStatsView = view.findViewById(R.id.msg_card_config_engine_stats);
        engineStatsInfoButton = view.findViewById(R.id.msg_card_config_btn_engine_stats_info);
        co2Text = view.findViewById(R.id.msg_card_config_co2_emissions);
        consumptionText = view.findViewById(R.id.msg_card_config_mixed_consumptions);

        // The option list and its adapter are set up once per holder; bind only swaps the options.
        optionAdapter = new ConfigurationOptionAdapter();
        optionList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        optionList.setAdapter(optionAdapter);
    }

    private void bindEngineStats(final CurrentConfigurationItemModelView item) {

        // With no tax and CO2 data, the whole engine stats block is hidden and nothing else in it
        // is touched.
        if (item.getTaxesCO2Data() == null) {
            engineStatsView.setVisibility(View.GONE);
            return;
        }
        engineStatsView.setVisibility(View.VISIBLE);

        // The listener reads the legal note from the captured item when clicked. The listener is
        // replaced on each bind, so the note belongs to the item bound at that time.
        engineStatsInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onLegalNoteClick(item.getTaxesCO2Data().getLegalNote());
            }
        });

        // normStr fills the first format argument of both strings. The second is the CO2 or mixed
        // consumption value after CO2Converter.dashIfEmpty.
        String normStr = CO2Converter.emptyIfNull(item.getTaxesCO2Data().getIswltp());
        String co2Str = CO2Converter.dashIfEmpty(item.getTaxesCO2Data().getCO2());
        String co2Text1 = co2Text.getContext().getString(R.string.section_configurations_co2_emissions, normStr, co2Str);

        String consStr = CO2Converter.dashIfEmpty(item.getTaxesCO2Data().getConsComb());
        String consText1 = consumptionText.getContext().getString(R.string.section_configurations_mixed_consuption, normStr, consStr);

        // The pattern matches a bracketed A, B or C, such as [B], and is passed with the text to
        // SymbolUiUtils.applySuperscript.
        co2Text.setText(SymbolUiUtils.applySuperscript(co2Text1, "\\[(A|B|C)\\]"));
        consumptionText.setText(SymbolUiUtils.applySuperscript(consText1, "\\[(A|B|C)\\]"));
    }

    private void bindFinancialOffer(final CurrentConfigurationItemModelView item) {

        // Without bank data, both the promotion and the financial offer are hidden.
        if (item.getFcaBankData() == null) {
            promoContainer.setVisibility(View.GONE);
            financialOfferContainer.setVisibility(View.GONE);
            return;
        }

        FcaBankDataDto fcaBankData = item.getFcaBankData();

        // The promotion is shown only with a non-empty promotional price. A null validUntil
        // becomes an empty string in the label instead of the text null.
        if (!TextUtils.isEmpty(fcaBankData.getPromotionalPrice())) {
            promoContainer.setVisibility(View.VISIBLE);
            promoValidText.setText(itemView.getContext().getString(R.string.section_configurations_promo_valid_until_label, StringUtils.defaultString(fcaBankData.getValidUntil())));
            promoPriceText.setText(fcaBankData.getPromotionalPrice());
            promoInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TooltipHelper tt = new TooltipHelper(v);
                    tt.show("title", "subtitle", "description");
                }
            });
        } else {
            promoContainer.setVisibility(View.GONE);
        }

        // All three are required: a monthly rate object, an APR object and a non-empty APR value.
        // Otherwise the whole offer block is hidden.
        if (
                fcaBankData.getMvsData().getRata() != null &&
                fcaBankData.getMvsData().getApr() != null &&
                !TextUtils.isEmpty(
                        fcaBankData.getMvsData().getApr().getValue()
                )
        ) {
            financialOfferContainer.setVisibility(View.VISIBLE);
            financialOfferContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click is tracked before the calculator opens, and the item's full
                    // description, car price and car code are passed to FinancialPlanActivity.
                    TrackingUtils.trackLinkClick(
                            TrackingSections.formatWithMarket("fiat:%s:shopping-tools:your-configuration"),
                            "cta:shopping-tools:financial-calculator",
                            "shopping-tools:financial-calculator"
                    );

                    FinancialPlanActivity.start(
                            v.getContext(),
                            item.getValue().getFullDescription(),
                            item.getValue().getCarPrice(),
                            item.getValue().getCarCode()
                    );
                }
            });

            String monthlyPrice = fcaBankData.getMvsData().getRata().getValue();

            if (!TextUtils.isEmpty(monthlyPrice)) {
                monthlyPriceText.setText(
                    itemView.getContext().getString(R.string.section_configurations_financial_monthly_payment_label,
                    monthlyPrice)
                );
            } else {
                // Set to empty so a recycled holder drops the previous item's monthly price.
                monthlyPriceText.setText("");
            }

            // Joins APR description and value with one space, reading nulls as empty: description
            // X with value Y gives X Y, and a null description gives a leading space before Y.
            otherDataText.setText(
                StringUtils.join(new String[]{
                    StringUtils.defaultString(fcaBankData.getMvsData().getApr().getDescription()),
                    StringUtils.defaultString(fcaBankData.getMvsData().getApr().getValue()),
                }, " ")
            );

            if (fcaBankData.getDisclaimer() != null) {
                disclaimerText.setText(fcaBankData.getDisclaimer());
                disclaimerText.setVisibility(View.VISIBLE);
            } else {
                disclaimerText.setVisibility(View.GONE);
            }

        } else {
            financialOfferContainer.setVisibility(View.GONE);
        }
    }

    @Override
    void bind(CurrentConfigurationItemModelView item) {

        // Runs the shared media and button binding before this card's own fields.
        super.bind(item);

        importDateText.setVisibility(View.VISIBLE);
        importButton.setVisibility(View.VISIBLE);
        ViewUtils.trimTextToLines(importButton, 2, true);

        // Disabling nested scrolling keeps the option list from taking part in the outer list's
        // scrolling, which suits its at most three rows.
        ViewCompat.setNestedScrollingEnabled(optionList, false);

        SymbolUiUtils.setFormattedText(titleText, item.getCarName());
        subtitleText.setText(item.getValue().getCarPrice());
        descriptionText.setText(item.getValue().getDescription());

        bindFinancialOffer(item);
        bindEngineStats(item);

        // Only the first three accessories reach the option list; see topAccessorizes.
        optionAdapter.setOptions(topAccessorizes(item.getValue().getAccessorizeList()));

        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onImportClick();
            }
        });

        Logger.d(item.getImportDate());

        String dateText = "";
        if (!TextUtils.isEmpty(item.getImportDate())) {
            try {
                String defStr = item.getImportDate();
                // SimpleDateFormat's Z letter reads an offset such as +0000, not a literal Z, so a
                // trailing Z is replaced before parsing. A value ending in .000Z becomes
                // .000+0000.
                String displayStr = defStr.replaceAll("Z$", "+0000");
                // Both formats use the default locale and time zone, so the shown day follows the
                // device's zone.
                Date defDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(displayStr);
                if (defDate != null) {
                    dateText = new SimpleDateFormat("dd/MM/yyyy").format(defDate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Visibility follows the raw import date, not the parse result, so an unparseable date
        // still shows the label with an empty date part.
        importDateText.setVisibility(!TextUtils.isEmpty(item.getImportDate()) ? View.VISIBLE : View.GONE);
        importDateText.setText(String.format(itemView.getContext().getString(R.string.section_configurations_import_data), dateText));
    }

    /**
     * Returns a new empty list for null or empty input and the input list itself for up to three
     * items. Otherwise it returns a new list of the first three, so five items give indices 0, 1
     * and 2.
     */
    private List<CarAccessorize> topAccessorizes(List<CarAccessorize> data) {

        if (CollectionUtils.isEmpty(data)) {
            return new ArrayList<>();
        }

        if (data.size() <= 3) return data;

        List<CarAccessorize> result = new ArrayList<>();
        for (int i = 0; i < data.size() && i < 3; i++) {
            result.add((data.get(i)));
        }

        return result;
    }
}

/*
 * Fills a vehicle configuration card in the chat with the model name, list price, an optional
 * promotion, an optional financing offer, CO2 and consumption figures, a short description and up
 * to three option entries. If the item has no value, bind stops after the base binding. Otherwise
 * it reads the price and description through a ConfigurationResponseProxy built from that value,
 * then calls bindFinancialOffer and bindCo2Info. Each of those shows or hides its own section and
 * sets up its click handlers. The option entries go to a nested RecyclerView whose
 * CarInfoEntryAdapter is created once per holder and refilled on each bind.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseProxy;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ConfigurationConverter;
import com.prirazo.yourdigitalcar.presenter.converter.co2.CO2Converter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.CarInfoEntryAdapter;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.financialdata.FinancialPlanActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemConfigModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.TooltipHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;

public class CardConfigViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemConfigModelView> {

    private final TextView title;
    private final TextView price;
    private final View promoContainer;
    private final TextView promoValidUntil;
    private final View promoInfoButton;
    private final TextView promoPrice;
    private final View financialOfferContainer;
    private final View engineStatsView;
    private final View engineStatsInfoButton;
    private final TextView co2Emissions;
    private final TextView mixedConsumptions;
    private final TextView financialMonthlyPrice;
    private final TextView financialOtherData;

    private TextView financialDisclaimer;

    private final TextView shortDescription;
    private final RecyclerView optionList;
    /**
     * Created empty in the constructor; bind supplies the entries through setItems.
     */
    private final CarInfoEntryAdapter optionAdapter;

    public CardConfigViewHolder(final View itemView, final ChatBotAdapter chatBotAdapter, final CardChatBotViewHolder viewHolderMsgCard) {
        super(itemView, chatBotAdapter, viewHolderMsgCard);

        title = itemView.findViewById(R.id.msg_card_config_title);
        price = itemView.findViewById(R.id.msg_card_config_price);

        promoContainer = itemView.findViewById(R.id.msg_card_config_promo_container);
        promoValidUntil = itemView.findViewById(R.id.msg_card_config_promo_valid_until);
        promoInfoButton = itemView.findViewById(R.id.msg_card_config_btn_price_promo_info);
        promoPrice = itemView.findViewById(R.id.msg_card_config_price_promo);

        financialOfferContainer = itemView.findViewById(R.id.msg_card_config_financial_offer_container);

        engineStatsView = itemView.findViewById(R.id.msg_card_config_engine_stats);
        engineStatsInfoButton = itemView.findViewById(R.id.msg_card_config_btn_engine_stats_info);
        co2Emissions = itemView.findViewById(R.id.msg_card_config_co2_emissions);
        mixedConsumptions = itemView.findViewById(R.id.msg_card_config_mixed_consumptions);

        financialMonthlyPrice = itemView.findViewById(R.id.msg_card_config_financial_offer_monthly_price);
        financialOtherData = itemView.findViewById(R.id.msg_card_config_financial_offer_other_data);
        financialDisclaimer = itemView.findViewById(R.id.msg_card_config_financial_offer_disclaimer);
        shortDescription = itemView.findViewById(R.id.msg_card_config_short_description);

        optionList = itemView.findViewById(R.id.msg_card_config_option_list);
        optionAdapter = new CarInfoEntryAdapter(itemView.getContext(), null);
        optionList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        optionList.setAdapter(optionAdapter);
    }

    private void bindCo2Info(final CardItemConfigModelView item) {
        // Without CO2 data the whole engine stats block is hidden, and neither the info listener
        // nor the texts are set.
        if(item.getValue().getTaxesCO2() == null) {
            engineStatsView.setVisibility(View.GONE);
        } else {
            engineStatsView.setVisibility(View.VISIBLE);
            // The legal note is read from the item when the info button is tapped and shown
            // through the adapter's view holder binder.
            engineStatsInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatBotAdapter.getViewHolderBinder().showLegalNote(item.getValue().getTaxesCO2().getLegalNote());
                }
            });
            // Each format string takes the WLTP marker and a value, and each is first passed
            // through a CO2Converter helper.
            final String wltp = CO2Converter.emptyIfNull(item.getValue().getTaxesCO2().getIswltp());
            final String co2Value = CO2Converter.dashIfEmpty(item.getValue().getTaxesCO2().getCO2());
            final String co2Emissions = this.co2Emissions.getContext()
                    .getString(R.string.section_configurations_co2_emissions, wltp, co2Value);

            final String consumptionValue = CO2Converter.dashIfEmpty(item.getValue().getTaxesCO2().getConsComb());
            final String mixedConsumptions = this.mixedConsumptions.getContext()
                    .getString(R.string.section_configurations_mixed_consuption, wltp, consumptionValue);

            // The pattern matches a bracketed A, B or C, such as "[A]", in the formatted text.
            // applySuperscript gets this pattern to find the parts to raise.
            this.co2Emissions.setText(SymbolUiUtils.applySuperscript(co2Emissions, "\\[(A|B|C)\\]"));
            this.mixedConsumptions.setText(SymbolUiUtils.applySuperscript(mixedConsumptions, "\\[(A|B|C)\\]"));
        }
    }

    private void bindFinancialOffer(final CardItemConfigModelView item) {
        // Without bank data, both the promotion block and the financing block are hidden.
        if(item.getValue().getFcaBankData() == null) {
            promoContainer.setVisibility(View.GONE);
            financialOfferContainer.setVisibility(View.GONE);
        } else {
            // A tap records a link-click tracking event, then opens FinancialPlanActivity with the
            // configuration's full description, price and car code. The listener is attached
            // before the visibility check below, which may still hide the container.
            financialOfferContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackLinkClick(TrackingSections
                                    .formatWithMarket("fiat:%s:chat"),
                            "cta:shopping-tools:financial-calculator",
                            "shopping-tools:financial-calculator");
                    FinancialPlanActivity.start(v.getContext(),
                            item.getValue().getConfigurationFullDescription(),
                            item.getValue().getConfigurationData().getPrice(),
                            item.getValue().getConfigurationData().getCarCode());
                }
            });

            final FcaBankDataDto fcaBankDto = item.getValue().getFcaBankData();

            // The promotion block appears only when a promotional price is present. A null
            // valid-until date fills the label with an empty string.
            if (TextUtils.isEmpty(fcaBankDto.getPromotionalPrice())) {
                promoContainer.setVisibility(View.GONE);
            } else {

                promoContainer.setVisibility(View.VISIBLE);

                promoValidUntil.setText(itemView.getContext()
                        .getString(R.string.section_configurations_promo_valid_until_label,
                                StringUtils.defaultString(fcaBankDto.getValidUntil())));

                promoPrice.setText(fcaBankDto.getPromotionalPrice());

                // Each tap creates a new TooltipHelper anchored to the tapped view.
                promoInfoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final TooltipHelper tooltipHelper = new TooltipHelper(v);
                        tooltipHelper.show("title", "subtitle", "description");
                    }
                });
            }

            // Financing is shown only when both rata and apr exist and apr has a non-empty value.
            // If any of these is missing, the container is hidden and the texts below are not
            // touched.
            if (fcaBankDto.getMvsData().getRata() == null
                    || fcaBankDto.getMvsData().getApr() == null
                    || TextUtils.isEmpty(fcaBankDto.getMvsData().getApr().getValue())) {
                financialOfferContainer.setVisibility(View.GONE);
            } else {
                financialOfferContainer.setVisibility(View.VISIBLE);

                final String monthPrice = fcaBankDto.getMvsData().getRata().getValue();
                // An empty monthly payment clears the text instead of leaving a value from an
                // earlier bind of this recycled holder.
                if(!TextUtils.isEmpty(monthPrice)) {
                    final String valueText = itemView.getContext()
                            .getString(R.string.section_configurations_financial_monthly_payment_label,  monthPrice);
                    financialMonthlyPrice.setText(valueText);
                } else {
                    financialMonthlyPrice.setText("");
                }

                // Example: an apr description "TAN" and value "4.9%" give "TAN 4.9%". A null
                // description gives " 4.9%" with a leading space, because the empty part is still
                // joined.
                final String otherData = StringUtils.join(new String[] {
                        StringUtils.defaultString(fcaBankDto.getMvsData().getApr().getDescription()),
                        StringUtils.defaultString(fcaBankDto.getMvsData().getApr().getValue())
                }, " ");
                financialOtherData.setText(otherData);

                // A null disclaimer hides the view; an empty, non-null one is still shown.
                if(fcaBankDto.getDisclaimer() != null) {
                    financialDisclaimer.setText(fcaBankDto.getDisclaimer());
                    financialDisclaimer.setVisibility(View.VISIBLE);
                } else {
                    financialDisclaimer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    void bind(final CardItemConfigModelView item) {
        super.bind(item);

        // With no value, only the base binding runs and the rest of bind is skipped.
        if(item.getValue() == null) {
            Logger.d("Configuration card value is null");
            return;
        }

        final ConfigurationResponseProxy proxy = new ConfigurationResponseProxy(item.getValue(), null, null);
        // The title comes from the car avatar in the adapter bundle, not from the item.
        SymbolUiUtils.setFormattedText(title, chatBotAdapter.getBundle().carAvatar.getVehicleModel());

        // Price for the CAR_GENERAL match from the proxy; null is shown as empty.
        price.setText(StringUtils.defaultString(proxy.getPrice(ConfigurationResponseProxy.MatchedData.CAR_GENERAL)));
        bindFinancialOffer(item);
        bindCo2Info(item);

        SymbolUiUtils.setFormattedText(shortDescription, proxy.getFullDescription());

        // A null list from the converter becomes empty. A longer list is cut to its first three
        // entries, so five entries show indexes 0 to 2. subList returns a view backed by the
        // converter's list.
        final List list = ListUtils.defaultIfNull(ConfigurationConverter.toCarInfoList(item.getValue()), new ArrayList());
        final List subList = list.size() > 3 ? list.subList(0, 3) : list;
        optionAdapter.setItems(subList);
    }
}

/*
 * Fills a list row for a previously saved car configuration from its model view. The row shows the
 * title, price and description, at most three options in a nested vertical list, and the import
 * date. It can also show a promotion, a financing offer, and CO2 and consumption figures. The
 * constructor looks up every child view once and attaches the option adapter; each bind then
 * refills the basic fields, reformats the date, and calls bindFcaBankData and bindTaxesCO2Data.
 * Every optional section is either refilled or hidden on each bind, which matters because holders
 * are reused for other items.
 */
package com.prirazo.yourdigitalcar.view.configurations.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats.TaxesCO2DataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto;
import com.prirazo.yourdigitalcar.presenter.converter.co2.CO2Converter;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.modelview.configurations.CarAccessorize;
import com.prirazo.yourdigitalcar.view.modelview.configurations.PreviousConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.TooltipHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class PreviousConfigurationViewHolder extends ConfigurationsAdapter.AConfigurationViewHolder<PreviousConfigurationItemModelView>
{
	private TextView importDateView;
	private View     importButton;
	private TextView titleView;
	private TextView subtitleView;
	private TextView shortDescriptionView;
	private RecyclerView optionList;

	private View     promoContainer;
	private TextView promoValidUntilView;
	private View     promoInfoButton;
	private TextView promoPriceView;

	private View     financialOfferContainer;
	private TextView financialMonthlyPriceView;
	private TextView financialOtherDataView;
	private TextView financialDisclaimerView;

	private final View     engineStatsContainer;
	private final View     engineStatsInfoButton;
	private final TextView co2EmissionsView;
	private final TextView mixedConsumptionsView;

	private ConfigurationOptionAdapter optionAdapter;
	/**
	 * Kept here as well as in the base class so the engine-stats click handler can forward legal
	 * notes through it.
	 */
	private ConfigurationsAdapter.IConfigurationViewHolderListener listener;

	public PreviousConfigurationViewHolder(View itemView, ConfigurationsAdapter.IConfigurationViewHolderListener listener)
	{
		super(itemView, listener);
		this.listener = listener;
		importDateView = itemView.findViewById(R.id.configurations_import_date);
		importButton = itemView.findViewById(R.id.configurations_import_button);
		titleView = itemView.findViewById(R.id.configurations_title);
		subtitleView = itemView.findViewById(R.id.configurations_subtitle);
		shortDescriptionView = itemView.findViewById(R.id.configurations_short_description);
		optionList = itemView.findViewById(R.id.configurations_option_list);

		promoContainer = itemView.findViewById(R.id.msg_card_config_promo_container);
		promoValidUntilView = itemView.findViewById(R.id.msg_card_config_promo_valid_until);
		promoInfoButton = itemView.findViewById(R.id.msg_card_config_btn_price_promo_info);
		promoPriceView = itemView.findViewById(R.id.msg_card_config_price_promo);

		financialOfferContainer = itemView.findViewById(R.id.msg_card_config_financial_offer_container);
		financialMonthlyPriceView = itemView.findViewById(R.id.msg_card_config_financial_offer_monthly_price);
		financialOtherDataView = itemView.findViewById(R.id.msg_card_config_financial_offer_other_data);
		financialDisclaimerView = itemView.findViewById(R.id.msg_card_config_financial_offer_disclaimer);

		engineStatsContainer = itemView.findViewById(R.id.msg_card_config_engine_stats);
		engineStatsInfoButton = itemView.findViewById(R.id.msg_card_config_btn_engine_stats_info);
		co2EmissionsView = itemView.findViewById(R.id.msg_card_config_co2_emissions);
		mixedConsumptionsView = itemView.findViewById(R.id.msg_card_config_mixed_consumptions);

		// One adapter per holder, created here and refilled by setOptions on every bind rather
		// than rebuilt.
		optionAdapter = new ConfigurationOptionAdapter();
		optionList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
		optionList.setAdapter(optionAdapter);
	}

	@Override
	void bind(PreviousConfigurationItemModelView mv)
	{
		super.bind(mv);
		// Date visibility is decided again further down from whether an import date exists; the
		// import button always stays hidden for this kind of row.
		importDateView.setVisibility(View.VISIBLE);
		importButton.setVisibility(View.GONE);

		// Passes through limitAccessorizes, so only the first three accessories reach the adapter,
		// and a null list becomes an empty one.
		optionAdapter.setOptions(this.limitAccessorizes(mv.getValue().getAccessorizeList()));
		SymbolUiUtils.setFormattedText(titleView, mv.getValue().getTitle());
		subtitleView.setText(mv.getValue().getCarPrice());
		shortDescriptionView.setText(mv.getValue().getDescription());

		// Stays empty when the import date is missing or cannot be parsed, so a visible label then
		// has an empty placeholder.
		String formattedDate = "";
		if (!TextUtils.isEmpty(mv.getImportDate()))
		{
			try
			{
				String date = mv.getImportDate();
				// Expects a timestamp with milliseconds and a numeric zone offset, as
				// SimpleDateFormat's Z letter only parses RFC 822 offsets.
				String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
				SimpleDateFormat formatter = new SimpleDateFormat(pattern);
				// A literal trailing Z would not match the pattern, so a value ending in Z is
				// rewritten to end in +0000 before parsing.
				date = date.replaceAll("Z$", "+0000");
				// A mismatching string makes parse throw ParseException, which the catch below
				// only logs, leaving formattedDate empty.
				Date importDate = formatter.parse(date);
				if (importDate != null)
				{
					// Reformats as day/month/year in the device's default time zone, so the shown
					// day can differ from the UTC day in the source.
					SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yyyy");
					formattedDate = newFormat.format(importDate);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		importDateView.setVisibility(!TextUtils.isEmpty(mv.getImportDate())? View.VISIBLE:View.GONE);
		// The resource string carries a placeholder that receives formattedDate.
		importDateView.setText(String.format(itemView.getContext().getString(R.string.section_configurations_import_data), formattedDate));

		bindFcaBankData(mv.getFcaBankData());
		bindTaxesCO2Data(mv.getTaxesCO2Data());
	}

	/**
	 * Shows the promotion block only when a promotional price is present. The financing block
	 * needs a getRata object and a getApr object with a non-empty value. A null argument hides
	 * both blocks.
	 */
	private void bindFcaBankData(FcaBankDataDto data)
	{
		if (data == null)
		{
			promoContainer.setVisibility(View.GONE);
			financialOfferContainer.setVisibility(View.GONE);
			return;
		}

		if (!TextUtils.isEmpty(data.getPromotionalPrice()))
		{
			promoContainer.setVisibility(View.VISIBLE);
			// A missing validity value is replaced by an empty string, so the label still renders.
			promoValidUntilView.setText(itemView.getContext().getString(R.string.section_configurations_promo_valid_until_label, StringUtils.defaultString(data.getValidUntil())));
			promoPriceView.setText(data.getPromotionalPrice());
			// The listener is replaced on every bind, so a reused holder never keeps an earlier
			// item's handler.
			promoInfoButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					TooltipHelper tooltipHelper = new TooltipHelper(view);
					tooltipHelper.show("title", "subtitle", "description");
				}
			});
		}
		else
		{
			promoContainer.setVisibility(View.GONE);
		}

		// getMvsData() is dereferenced without a check, so a non-null data object must carry
		// non-null MVS data here.
		if (data.getMvsData().getRata() != null && data.getMvsData().getApr() != null && !TextUtils.isEmpty(data.getMvsData().getApr().getValue()))
		{
			financialOfferContainer.setVisibility(View.VISIBLE);

			String monthlyForecastPrice = data.getMvsData().getRata().getValue();
			// The container stays visible even when the monthly value is empty; only this text is
			// cleared.
			if (!TextUtils.isEmpty(monthlyForecastPrice))
				financialMonthlyPriceView.setText(itemView.getContext().getString(R.string.section_configurations_financial_monthly_payment_label, monthlyForecastPrice));
			else
				financialMonthlyPriceView.setText("");

			// Joins the APR description and value with one space, null parts becoming empty:
			// description "X" with value "Y" gives "X Y", and a null description gives " Y".
			financialOtherDataView.setText(StringUtils.join(new String[]{StringUtils.defaultString(data.getMvsData().getApr()
					.getDescription()),
							StringUtils.defaultString(data.getMvsData().getApr().getValue())},
					" "));

			// Only null hides the disclaimer; an empty string keeps the view visible with no text.
			if (data.getDisclaimer() != null)
			{
				financialDisclaimerView.setText(data.getDisclaimer());
				financialDisclaimerView.setVisibility(View.VISIBLE);
			}
			else
			{
				financialDisclaimerView.setVisibility(View.GONE);
			}
		}
		else
		{
			financialOfferContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the engine-stats block with formatted CO2 and mixed-consumption lines, or hides the
	 * block when no data is given.
	 */
	private void bindTaxesCO2Data(TaxesCO2DataDto data)
	{
		if (data == null)
		{
			engineStatsContainer.setVisibility(View.GONE);
			return;
		}
		engineStatsContainer.setVisibility(View.VISIBLE);

		// The handler captures this bind's data, so a tap forwards that item's legal note to the
		// listener.
		engineStatsInfoButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onLegalNoteClick(data.getLegalNote());
			}
		});

		// The same iswltp value is the first format argument of both lines, so both carry the same
		// marker.
		String iswltp = CO2Converter.emptyIfNull(data.getIswltp());
		String co2 = CO2Converter.dashIfEmpty(data.getCO2());
		String co2Emissions = co2EmissionsView.getContext().getString(R.string.section_configurations_co2_emissions,
				iswltp,
				co2);

		String consComb = CO2Converter.dashIfEmpty(data.getConsComb());
		String mixedConsuption = mixedConsumptionsView.getContext().getString(R.string.section_configurations_mixed_consuption,
				iswltp,
				consComb);

		// The regex matches a literal [A], [B] or [C] in the formatted text, and those matches are
		// passed to applySuperscript.
		co2EmissionsView.setText(SymbolUiUtils.applySuperscript(co2Emissions, "\\[(A|B|C)\\]"));
		mixedConsumptionsView.setText(SymbolUiUtils.applySuperscript(mixedConsuption, "\\[(A|B|C)\\]"));
	}

	/*
	 * Limita la lista ai primi 3 elementi, mantenendo l'ordine originale.
	 */
	private List<CarAccessorize> limitAccessorizes(List<CarAccessorize> accList)
	{
		// A null or empty list gives a new empty list. A list of three or fewer items is returned
		// as the same instance. A longer list is copied, so five items give a new list holding
		// indices 0, 1 and 2.
		if (CollectionUtils.isEmpty(accList))
			return new ArrayList<>();

		if (accList.size() <= 3)
			return accList;

		List<CarAccessorize> limitedList = new ArrayList<>();
		for (int i = 0; i < accList.size() && i < 3; i++)
		{
			CarAccessorize acc = accList.get(i);
			limitedList.add(acc);
		}
		return limitedList;
	}
}

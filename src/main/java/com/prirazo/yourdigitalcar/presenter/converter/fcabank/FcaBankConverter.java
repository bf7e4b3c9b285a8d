/*
 * Static conversions between the finance-calculation DTOs and the financial-data screen models.
 * The product list becomes tabs, and a calculation result becomes a page holding a recap, an
 * ordered list of rows, a duration spinner, and deposit and mileage pickers. After the user edits
 * that page, it is read back into the next calculation request. Page building and request building
 * share a contract on the page: checkable rows carry type 0 for optional services and type 1 for
 * payment methods, and the selected spinner item and the picker values are what the request sends
 * back.
 */
package com.prirazo.yourdigitalcar.presenter.converter.fcabank;

import android.content.Context;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.LoadProductItemDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.AdditionalService;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.CalculateDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.Expense;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.IncludedService;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.TypeOfPayment;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialBaseData;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialDataDisclaimer;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialDataPageModelView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialDataTitle;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialRecapModelView;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialSpinnerItem;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.FinancialTabItem;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.Separator;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.ServiceCost;
import com.prirazo.yourdigitalcar.view.modelview.financialdata.ServiceCostCheck;
import com.prirazo.yourdigitalcar.view.ui.StepPickerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Holds no state; each static method builds new objects on every call.
 */
public class FcaBankConverter {

    /**
     * Build FCA bank Tab model view
     *
     * @param loadProductItemDtos fca bank get list dto response object
     * @return list of FinancialTabItem
     */
    public static ArrayList<FinancialTabItem> toTabItems(List<LoadProductItemDto> loadProductItemDtos, String subTitle) {
        // Produces one tab per product, in list order, and every tab shares the same subTitle; the
        // product list must be non-null.
        ArrayList<FinancialTabItem> financialTabItems = new ArrayList<>();

        for (LoadProductItemDto loadProductItemDto : loadProductItemDtos) {
            financialTabItems.add(new FinancialTabItem(loadProductItemDto.getId(), loadProductItemDto.getType(), loadProductItemDto.getDescription(), loadProductItemDto.getIsDefault(), subTitle));
        }
        return financialTabItems;
    }

    public static FinancialDataPageModelView buildFinancialPage(final Context context, final CalculateDto calculateDto) {
        // Financing type, monthly installment, total rents and downpayment are dereferenced
        // unconditionally, so they must be non-null. Their numeric strings are parsed with
        // Integer.valueOf or Float.valueOf, which throw NumberFormatException on non-numeric text.
        FinancialDataPageModelView financialDataTabModelView = new FinancialDataPageModelView();

        //context instances value
        String cashSymbol = context.getString(R.string.financial_data_cash_symbol);
        // Both labels are read once here and later appended to every duration spinner item and to
        // the mileage picker.
        String financialDurationLabel = context.getString(R.string.financial_duration_spinner);
        String financialMileageLabel = context.getString(R.string.financial_mileage_spinner);

        // Rows are appended in display order, and buildCalculateRequest scans this same list to
        // find the checked services and the payment method.
        ArrayList<FinancialBaseData> financialBaseDataArray = new ArrayList<>();
        List<FinancialSpinnerItem> durationSpinnerItemArray = new ArrayList<>();

        //financial recap setup
        FinancialRecapModelView financialRecapModelView = new FinancialRecapModelView();
        financialRecapModelView.setPaymentAmount(calculateDto.getMonthlyInstallment().getTotal());
        // RS picks the alternative payment-count text and rate label, and every other type gets
        // the default pair; the comparison ignores case.
        if(calculateDto.getFinancingType().equalsIgnoreCase(FinancialTabItem.TYPE.RS.name())){
            financialRecapModelView.setInfoPaymentText(context.getString(R.string.financial_recap_expand_rateal_month_payment_count));
            financialRecapModelView.setTaegLabel(context.getString(R.string.financial_recap_taeg_rateal_label));
        }else{
            financialRecapModelView.setInfoPaymentText(context.getString(R.string.financial_recap_expand_month_payment_count));
            financialRecapModelView.setTaegLabel(context.getString(R.string.financial_recap_taeg_label));
        }
        // LE shows the leasing APR, leasing rate, balloon residual and balloon amount, and adds
        // separate vehicle and services monthly rows, so the balloon payment must be non-null
        // here. Every other type shows the plain APR and a single row with the displayed number of
        // payments.
        if(calculateDto.getFinancingType().equalsIgnoreCase(FinancialTabItem.TYPE.LE.name())) {
            financialRecapModelView.setTaeg(calculateDto.getMonthlyInstallment().getLeasingAPR());
            financialRecapModelView.setTan(calculateDto.getMonthlyInstallment().getInterestRate());
            financialRecapModelView.setLeasingRate(calculateDto.getMonthlyInstallment().getLeasingRate());
            // The total rents value is parsed as the month count, so "36" gives 36.
            financialRecapModelView.setMonthCount(Integer.valueOf(calculateDto.getTotalRents().getValue()));
            financialRecapModelView.setLastPaymentDisplayValue(calculateDto.getBaloonPayment().getResidualValue());
            // This balloon amount is sent back unchanged by buildCalculateRequest when it builds a
            // leasing request.
            financialRecapModelView.setLastPaymentAmountValue(calculateDto.getBaloonPayment().getValue());
            financialRecapModelView.setDisclaimer(calculateDto.getDisclaimer());

            financialBaseDataArray.add(new ServiceCost(context.getString(R.string.financial_good_monthly_paymend_label),
                    calculateDto.getMonthlyInstallment().getVehicle()));
            financialBaseDataArray.add(new ServiceCost(context.getString(R.string.financial_service_monthly_paymend_label),
                    calculateDto.getMonthlyInstallment().getServices()));
        }else {
            financialRecapModelView.setTaeg(calculateDto.getMonthlyInstallment().getApr());
            financialRecapModelView.setTan(calculateDto.getMonthlyInstallment().getInterestRate());
            financialRecapModelView.setMonthCount(Integer.valueOf(calculateDto.getTotalRents().getValue()));

            financialBaseDataArray.add(new ServiceCost(context.getString(R.string.financial_number_of_payment_label),
                    calculateDto.getTotalRents().getDisplayedValue()));
        }

        //total financed and total reimbursed are shown only when the setting does not hide them
        if (!SettingsRepository.getInstance().isFinancialTotalsHidden()) {
            financialBaseDataArray.add(new ServiceCost(context.getString(R.string.financial_total_financed_label),
                    calculateDto.getFinancedAmount()));
            financialBaseDataArray.add(new ServiceCost(context.getString(R.string.financial_total_reimbursed_label),
                    calculateDto.getTotalAmount()));
        }

        // A single uppercase header, using the default locale, sits above all four service
        // sections. It is added when at least one list has items, and CollectionUtils.isEmpty
        // treats a null list as empty.
        if(!CollectionUtils.isEmpty(calculateDto.getIncludedServices()) ||
                !CollectionUtils.isEmpty(calculateDto.getAdditionalServices()) ||
                !CollectionUtils.isEmpty(calculateDto.getExpences()) ||
                !CollectionUtils.isEmpty(calculateDto.getTypeOfPayment())){

            FinancialDataTitle financialDataTitle = new FinancialDataTitle(
                    context.getString(R.string.financial_service_costs_section_label).toUpperCase()
            );
            financialDataTitle.setBkgColorID(R.color.darker_white);
            financialBaseDataArray.add(financialDataTitle);
        }

        //included services
        if (!CollectionUtils.isEmpty(calculateDto.getIncludedServices())) {
            FinancialDataTitle financialDataTitle = new FinancialDataTitle(
                    context.getString(R.string.financial_included_service_label)
            );
            financialDataTitle.setBkgColorID(R.color.darker_white);
            financialBaseDataArray.add(financialDataTitle);
            for(IncludedService includedService : ListUtils.emptyIfNull(calculateDto.getIncludedServices())) {
                // Included services are plain display rows, so the user cannot deselect them and
                // they never reach the request.
                ServiceCost serviceCost = new ServiceCost(includedService.getShortDescription(),
                        includedService.getValue(),
                        includedService.getLongDescription()
                );
                serviceCost.setBkgColorID(R.color.darker_white);
                financialBaseDataArray.add(serviceCost);
            }

            Separator separator = new Separator();
            separator.setBkgColorID(R.color.darker_white);
            financialBaseDataArray.add(separator);
        }

        //optional services
        if (!CollectionUtils.isEmpty(calculateDto.getAdditionalServices())) {
            FinancialDataTitle financialDataTitle = new FinancialDataTitle(
                    context.getString(R.string.financial_optional_service_label)
            );
            financialDataTitle.setBkgColorID(R.color.darker_white);
            financialBaseDataArray.add(financialDataTitle);
            for(AdditionalService additionalService : ListUtils.emptyIfNull(calculateDto.getAdditionalServices())) {
                // Type 0 marks an optional service. Its checked state starts from the server's
                // selected flag, and buildCalculateRequest collects the id of every type-0 row
                // still checked.
                ServiceCostCheck serviceCost = new ServiceCostCheck(additionalService.getId(),
                        0,
                        additionalService.getShortDescription(),
                        additionalService.getValue(),
                        additionalService.getLongDescription(),
                        additionalService.getSelected()
                );
                serviceCost.setBkgColorID(R.color.darker_white);
                financialBaseDataArray.add(serviceCost);
            }

            Separator separator = new Separator();
            separator.setBkgColorID(R.color.darker_white);
            financialBaseDataArray.add(separator);
        }

        //expenses
        if (!CollectionUtils.isEmpty(calculateDto.getExpences())) {
            FinancialDataTitle financialDataTitle = new FinancialDataTitle(
                    context.getString(R.string.financial_managemente_costs_label)
            );
            financialDataTitle.setBkgColorID(R.color.darker_white);
            financialBaseDataArray.add(financialDataTitle);
            for(Expense expense : ListUtils.emptyIfNull(calculateDto.getExpences())) {
                ServiceCost serviceCost = new ServiceCost(expense.getShortDescription(),
                        expense.getValue()
                );
                serviceCost.setBkgColorID(R.color.darker_white);
                financialBaseDataArray.add(serviceCost);
            }

            Separator separator = new Separator();
            separator.setBkgColorID(R.color.darker_white);
            financialBaseDataArray.add(separator);
        }

        //payment
        if (!CollectionUtils.isEmpty(calculateDto.getTypeOfPayment())) {
            FinancialDataTitle financialDataTitle = new FinancialDataTitle(
                    context.getString(R.string.financial_payment_method_label)
            );
            financialDataTitle.setBkgColorID(R.color.darker_white);
            financialBaseDataArray.add(financialDataTitle);

            for(TypeOfPayment typeOfPayment : ListUtils.emptyIfNull(calculateDto.getTypeOfPayment())) {
                // Type 1 marks a payment method, and buildCalculateRequest sends one of these ids
                // as the finance value.
                ServiceCostCheck serviceCost = new ServiceCostCheck(typeOfPayment.getId(),
                        1,
                        typeOfPayment.getShortDescription(),
                        typeOfPayment.getValue(),
                        typeOfPayment.getLongDescription(),
                        typeOfPayment.getSelected()
                );
                serviceCost.setBkgColorID(R.color.darker_white);
                financialBaseDataArray.add(serviceCost);
            }

            Separator separator = new Separator();
            separator.setBkgColorID(R.color.darker_white);
            financialBaseDataArray.add(separator);
        }

        //disclaimers
        if(calculateDto.getLegals() != null) {
            for (String legal : calculateDto.getLegals()) {
                financialBaseDataArray.add(new FinancialDataDisclaimer(legal).setBkgColorID(R.color.darker_white));
            }
        }

        //set  financial type
        financialDataTabModelView.setFinancialType(calculateDto.getFinancingType());

        //create duration spinner item array
        for(String duration : ListUtils.emptyIfNull(calculateDto.getTotalRents().getStep())){
            FinancialSpinnerItem financialSpinnerItem = new FinancialSpinnerItem(duration, duration + " "
                    + financialDurationLabel, calculateDto.getTotalRents().getValue().equals(duration));
            durationSpinnerItemArray.add(financialSpinnerItem);
        }

        //mileage steps, when present
        if(calculateDto.getMileage() != null) {
            float[] mileageStep = new float[ListUtils.emptyIfNull(calculateDto.getMileage().getStep()).size()];
            int selectedMileage = 0;
            for(int i=0; i<ListUtils.emptyIfNull(calculateDto.getMileage().getStep()).size(); i++){
                mileageStep[i] = Float.valueOf(ListUtils.emptyIfNull(calculateDto.getMileage().getStep()).get(i));
                if(ListUtils.emptyIfNull(calculateDto.getMileage().getStep()).get(i).equals(calculateDto.getMileage().getValue())){
                    selectedMileage = i;
                }
            }
            financialDataTabModelView.setMileage(new StepPickerView.StepPickerSetupData(mileageStep, selectedMileage, financialMileageLabel));
        }

        //set all component
        financialDataTabModelView.setDuration(durationSpinnerItemArray.size() > 0 ? durationSpinnerItemArray : null);
        // The current, minimum and maximum downpayment strings are each parsed as floats, so each
        // must be numeric. The cash symbol goes to the picker as its label.
        financialDataTabModelView.setDeposit(new StepPickerView.StepPickerSetupData(Float.valueOf(calculateDto.getDownpayment().getValue()),
                Float.valueOf(calculateDto.getDownpayment().getMin()),
                Float.valueOf(calculateDto.getDownpayment().getMax()),
                1000.0f,
                cashSymbol));
        financialDataTabModelView.setFinancialRecap(financialRecapModelView);
        financialDataTabModelView.setFinacialData(financialBaseDataArray);

        return financialDataTabModelView;
    }

    /**
     * Reads the user's current choices from a page that buildFinancialPage produced and the user
     * then edited. The tab supplies the product id, type and version code, and version is passed
     * through as is.
     */
    public static PostFCABankCalculateRequestDto buildCalculateRequest(FinancialTabItem financialTabItem, FinancialDataPageModelView currentTabPage, String version){
        PostFCABankCalculateRequestDto postFCABankCalculateRequestDto;
        String finance = null;
        //create additional and payment services ids array
        List<String> additionalServices = new ArrayList<>();
        // Scans every row. Checked type-0 rows collect in order, and the id of the last checked
        // type-1 row is used; with none checked (a lone row shows no box), the first type-1 row.
        for(FinancialBaseData data : currentTabPage.getFinacialData()){
            if(data instanceof ServiceCostCheck){
                if(((ServiceCostCheck) data).getType() == 0 && ((ServiceCostCheck) data).isChecked()){
                    additionalServices.add(((ServiceCostCheck) data).getId());
                }else if(((ServiceCostCheck) data).getType() == 1 && (finance == null || ((ServiceCostCheck) data).isChecked())){
                    finance = ((ServiceCostCheck) data).getId();
                }
            }
        }

        //create pick value
        String downPaymentValueSelected = String.valueOf((int)currentTabPage.getDeposit().getValue());
        //create stepPickerValue
        String stepPickerValueSelectet = "";
        // The first selected duration wins; if none is selected, the empty string is sent.
        for(FinancialSpinnerItem spinnerItem : currentTabPage.getDuration()) {
            if (spinnerItem.isSelected()) {
                stepPickerValueSelectet = spinnerItem.getValue();
                break;
            }
        }



        // This comparison is exact and case-sensitive, whereas buildFinancialPage ignores case. A
        // leasing request also carries the recap's balloon amount, a fixed "0" and the mileage
        // truncated to an int, so the page must have a mileage picker.
        if(currentTabPage.getFinancialType().equals(FinancialTabItem.TYPE.LE.name())){
            String mileStone = String.valueOf((int)currentTabPage.getMileage().getValue());
            postFCABankCalculateRequestDto = new PostFCABankCalculateRequestDto(financialTabItem.getId(),
                    financialTabItem.getType(),
                    financialTabItem.getVersionCode(),
                    version,
                    finance,
                    downPaymentValueSelected,
                    additionalServices.toArray(new String[additionalServices.size()]),
                    stepPickerValueSelectet,
                    currentTabPage.getFinancialRecap().getLastPaymentAmountValue(),
                    "0",
                    mileStone);
        }else {
            // A non-leasing request omits the balloon amount and the mileage.
            postFCABankCalculateRequestDto = new PostFCABankCalculateRequestDto(financialTabItem.getId(),
                    financialTabItem.getType(),
                    financialTabItem.getVersionCode(),
                    version,
                    finance,
                    downPaymentValueSelected,
                    additionalServices.toArray(new String[additionalServices.size()]),
                    stepPickerValueSelectet);
        }


        return postFCABankCalculateRequestDto;
    }
}

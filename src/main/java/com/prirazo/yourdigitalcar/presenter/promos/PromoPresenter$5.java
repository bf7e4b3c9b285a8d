package com.prirazo.yourdigitalcar.presenter.promos;

import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoResponseDto;
import com.prirazo.yourdigitalcar.presenter.converter.promo.PromoConverter;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoModelView;

import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * Combines two promo responses into the after-sale promo model, passing their data in argument
 * order together with the car models.
 */
class PromoPresenter$5 implements BiFunction<GetPromoResponseDto, GetPromoResponseDto, PromoModelView> {
    List carModels;
    PromoPresenter presenter;

    PromoPresenter$5(PromoPresenter promoPresenter, List list) {
        this.presenter = promoPresenter;
        this.carModels = list;
    }

    @Override
    public PromoModelView apply(GetPromoResponseDto getPromoResponseTelepassDto, GetPromoResponseDto getPromoResponseApoloDto) throws Exception {
        return PromoConverter.buildAfterSalePromos(this.presenter.getView().getAndroidViewContext(), getPromoResponseTelepassDto.getData(), getPromoResponseApoloDto.getData(), this.carModels);
    }
}

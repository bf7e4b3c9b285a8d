/*
 * Runs PromoConverter.buildPreSalePromos on two offers parsed from JSON and a two-car garage, then
 * walks the resulting tab map in key order. One offer is range-wide and names both garage models.
 * The other names one garage model and one model outside the garage. Together they let a single
 * test check three things: merging into the first tab, the per-car tabs, and which garage cars get
 * a tab at all.
 */
package com.prirazo.yourdigitalcar.presenter.converter.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoDataDto;
import com.prirazo.yourdigitalcar.model.network.http.jackson.JsonMapperManager;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.APromoBaseItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.CarPromoItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoPreSaleItemModelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The promotions' tabs: the first tab lists one item per range-wide (gamma) offer, then the single-car offers; each car tab only its own single-car offers; cars outside the garage get none. */
@RunWith(RobolectricTestRunner.class)
public class PromoConverterTest {

    /**
     * The id and the model text both derive from the code, so tabs and range entries can be
     * matched back to the garage by id.
     */
    private static CarAvatarModelView car(String id) {
        CarAvatarModelView car = new CarAvatarModelView();
        car.setId(id);
        car.setVehicleModel(id + " model");
        return car;
    }

    @Test
    public void gammaOffersAreMergedIntoTheFirstTabOnly() throws Exception {
        List<GetPromoDataDto> offers = JsonMapperManager.objectMapper.readValue(
                "[{\"DisplayTitle\":\"Range offer\",\"gamma\":true,\"Model\":[{\"VehicleModelCode\":\"500\"},{\"VehicleModelCode\":\"PANDA\"}]},"
                        + "{\"DisplayTitle\":\"Panda offer\",\"gamma\":false,\"Model\":[{\"VehicleModelCode\":\"PANDA\"},{\"VehicleModelCode\":\"GONE\"}]}]",
                new TypeReference<List<GetPromoDataDto>>() { });
        // The garage is wrapped in an ArrayList so the converter receives a modifiable list, which
        // List.of alone would not be. Garage order is PANDA, then 500.
        List<CarAvatarModelView> garage = new ArrayList<>(List.of(car("PANDA"), car("500")));

        Map<CarPromoItemModelView, List<APromoBaseItemModelView>> tabs =
                PromoConverter.buildPreSalePromos(RuntimeEnvironment.getApplication(), offers, garage).getPromoItemMap();

        List<CarPromoItemModelView> keys = new ArrayList<>(tabs.keySet());
        // The first key's car id is fake, since the first tab belongs to no garage car. The second
        // key is PANDA, which has a single-car offer. 500 appears only in the range offer, so the
        // size check that follows confirms it gets no tab of its own.
        assertEquals(List.of("fake", "PANDA"), List.of(keys.get(0).getCarId(), keys.get(1).getCarId()));
        assertEquals(2, keys.size());
        List<APromoBaseItemModelView> first = tabs.get(keys.get(0));
        assertEquals(2, first.size());
        PromoPreSaleItemModelView range = (PromoPreSaleItemModelView) first.get(0);
        assertEquals("Range offer", range.getTitle());
        // The range offer yields one item that carries an entry for each model it names, two here,
        // rather than one item per model.
        assertEquals(2, range.getGammaPromoCarModelViewList().size());
        assertEquals("Panda offer", ((PromoPreSaleItemModelView) first.get(1)).getTitle());
        // assertSame: the PANDA tab reuses the very item shown in the first tab, not a copy. The
        // offer's other model, which is not in the garage, adds nothing, so the tab holds exactly
        // that one item.
        assertSame(first.get(1), tabs.get(keys.get(1)).get(0));
        assertEquals(1, tabs.get(keys.get(1)).size());
    }
}

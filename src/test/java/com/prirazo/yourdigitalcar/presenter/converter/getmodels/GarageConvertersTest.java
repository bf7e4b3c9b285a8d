/*
 * Tests two static grouping helpers of GetModelsConverter using hand-built DTOs. The first is how
 * wishlist items are grouped under the garage's car models. The second is how protection plans are
 * split into sections, with a divider before complementary maintenance. Small factories fill only
 * the fields these rules read. maintenanceTypes reduces the plan map to the type strings of its
 * second section.
 */
package com.prirazo.yourdigitalcar.presenter.converter.getmodels;

import static org.junit.Assert.assertEquals;

import com.prirazo.yourdigitalcar.model.network.http.data.mopar.BaseMoparSingleDto;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.MoparDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetModelsModelResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.GetWishListResponseSingleDto;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.wishlist.WishItemModelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The grouping rules behind the wishlist tabs and the warranty plan sections. */
@RunWith(RobolectricTestRunner.class)
public class GarageConvertersTest {

    /**
     * Code and description are both set to the same code. Whichever of the two fields the
     * converter turns into the car's id, the assertions can compare that id with the code.
     */
    private static GetModelsModelResponseDto model(String code) {
        GetModelsModelResponseDto model = new GetModelsModelResponseDto();
        model.setCod(code);
        model.setDescription(code);
        return model;
    }

    private static GetWishListResponseSingleDto wish(String itemId, String modelCode) {
        GetWishListResponseSingleDto wish = new GetWishListResponseSingleDto();
        wish.setItemId(itemId);
        wish.setModelCode(modelCode);
        // Every wish is flagged for configuration, so that flag plays no part in which wishes this
        // test keeps; only the model codes differ.
        wish.setAddToConfiguration(true);
        return wish;
    }

    /**
     * Only the type is set, because maintenanceTypes reads nothing else from a plan.
     */
    private static BaseMoparSingleDto plan(String type) {
        BaseMoparSingleDto plan = new BaseMoparSingleDto();
        plan.setType(type);
        return plan;
    }

    private static List<String> maintenanceTypes(MoparDto mopar) {
        List<String> types = new ArrayList<>();
        // The map's values are copied in iteration order, so which section sits at index 1 depends
        // on the map keeping its insertion order.
        List<List<MoparProtectionItemModelView>> sections = new ArrayList<>(GetModelsConverter.buildMoparProtectionMap(RuntimeEnvironment.getApplication(), mopar).values());
        // Two sections are expected whether or not complementary plans exist. With none, only the
        // divider and those plans vanish, not the section itself.
        assertEquals(2, sections.size());
        for (MoparProtectionItemModelView item : sections.get(1)) types.add(item.getType());
        return types;
    }

    @Test
    public void wishesGoUnderTheirModelInModelOrderAndWishesOfOtherModelsAreDropped() {
        // The wishes W1 to W4 name 500, PANDA, TIPO and 500, and the models are PANDA, 500 and
        // DOBLO. Groups follow model order, so PANDA with W2 comes before 500 with W1 and W4. TIPO
        // has no matching model, so W3 is dropped. DOBLO has no wish, so it gets no group.
        Map<CarAvatarModelView, List<WishItemModelView>> groups = GetModelsConverter.groupWishItemsByCar(
                Arrays.asList(wish("W1", "500"), wish("W2", "PANDA"), wish("W3", "TIPO"), wish("W4", "500")),
                Arrays.asList(model("PANDA"), model("500"), model("DOBLO")));
        List<String> cars = new ArrayList<>();
        List<String> items = new ArrayList<>();
        for (Map.Entry<CarAvatarModelView, List<WishItemModelView>> group : groups.entrySet()) {
            cars.add(group.getKey().getId());
            for (WishItemModelView item : group.getValue()) items.add(item.getId());
        }
        assertEquals(Arrays.asList("PANDA", "500"), cars);
        assertEquals(Arrays.asList("W2", "W1", "W4"), items);
    }

    @Test
    public void complementaryMaintenanceGetsItsDividerOnlyWhenItHasPlans() {
        MoparDto mopar = new MoparDto();
        mopar.setWarrantyExtension(Collections.singletonList(plan("WE1")));
        mopar.setMaintenacePan(Collections.singletonList(plan("MP1")));
        mopar.setCm(Collections.singletonList(plan("CM1")));
        // The second section holds the maintenance plan, then the divider, then the complementary
        // plan. The warranty extension plan falls outside this section.
        assertEquals(Arrays.asList("MP1", MoparProtectionItemModelView.TYPE_COMPLMENTARY_MAINTENANCE_DIVIDER, "CM1"), maintenanceTypes(mopar));

        // The same DTO is reused with an empty complementary list. With no plans, no divider
        // should appear.
        mopar.setCm(Collections.<BaseMoparSingleDto>emptyList());
        assertEquals(Collections.singletonList("MP1"), maintenanceTypes(mopar));
    }
}

/*
 * Wraps a configuration response value, its media list and an import timestamp, and turns them
 * into display strings for one vehicle configuration. Callers pick a part through the MatchedData
 * enum. Each constant builds an accessor over the wrapped value whose description, price and URL
 * getters walk the nested data only after a matching null-check helper passes. When a check fails,
 * text and URLs fall back to an empty string and prices fall back to null. getAllOptionals merges
 * optional and standard optional categories into one name-sorted list of name/price pairs, and
 * getURLCarImages flattens the media list to its hrefs.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current;

import android.text.TextUtils;
import android.util.Pair;

import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotMsgMediaResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.card.config.ConfigurationValue;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.CategoryDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.OptionalListDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.enginestats.TaxesCO2DataDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.FcaBankDataDto;
import com.prirazo.yourdigitalcar.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ConfigurationResponseProxy {

    /**
     * Orders pairs by name in natural String order. A pair whose name is null sorts after every
     * named pair, so unnamed options end up at the bottom of the list from getAllOptionals.
     */
    private static final Comparator<Pair<String,String>> CAR_INFO_COMPARATOR = new Comparator<Pair<String, String>>() {
        @Override
        public int compare(Pair<String, String> pair1, Pair<String, String> pair2) {
            if(pair1.first == null) return 1;
            if(pair2.first == null) return -1;
            return pair1.first.compareTo(pair2.first);
        }
    };

    /**
     * The wrapped response that every getter reads from. Only getFullDescription, getAllOptionals
     * and the MatchedData-based getters tolerate it being null.
     */
    private ConfigurationValue dto;
    /**
     * May be null; getURLCarImages then returns an empty list.
     */
    private final List<ChatBotMsgMediaResponseDto> mediaList;
    /**
     * Parsed on demand by getImportDate with DateUtils.isoDateTimeMillisFormat; null or empty
     * means no date.
     */
    private final String importDate;

    public ConfigurationResponseProxy(ConfigurationValue dto, List<ChatBotMsgMediaResponseDto> mediaList, String importDate) {
        this.dto = dto;
        this.mediaList = mediaList;
        this.importDate = importDate;
    }


    /**
     * Appends one name/price pair per option to the list keyed by the category's name, creating
     * that list on first use. Two category lists that share a category name therefore fill the
     * same bucket. Hidden categories and categories with no options are skipped and add no key. An
     * empty price string is stored as null, so later steps treat it the same as a missing price.
     */
    private void extractOptionals(Map<String, List<Pair<String, String>>> map, List<CategoryDto> categories) {
        for (CategoryDto categoryDto : categories) {
            if(categoryDto.getVisible()) {
                if (categoryDto.getOptionalList() != null && categoryDto.getOptionalList().size() > 0) {
                    for (OptionalListDto optional : categoryDto.getOptionalList()) {
                        List<Pair<String, String>> optionals = map.get(categoryDto.getName());
                        if (optionals == null) {
                            optionals = new ArrayList<>();
                            map.put(categoryDto.getName(), optionals);
                        }
                        if (!TextUtils.isEmpty(optional.getPrice())) {
                            optionals.add(new Pair<>(optional.getName(), optional.getPrice()));
                        } else {
                            optionals.add(new Pair<>(optional.getName(), null));
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps media order and adds one entry per media item, including null hrefs; the caller
     * handles a null list.
     */
    private List<String> extractURLs(List<ChatBotMsgMediaResponseDto> mediaList) {
        List<String> result = new ArrayList<>();
        for ( ChatBotMsgMediaResponseDto mediaDto : mediaList ) {
            result.add(mediaDto.getHref());
        }
        return result;
    }

    /**
     * Read-only view of one configuration part. Implementations read the wrapped value on each
     * call and keep no copy, so results follow whatever the value holds at call time.
     */
    interface MatchedDataAccessor {
        String getDescription();
        String getPrice();
        String getUrl();
    }

    /**
     * Each constant selects one part of the configuration and supplies an accessor for it.
     * Description and URL fall back to an empty string while price falls back to null, so callers
     * can tell a missing price from an empty label.
     */
    public enum MatchedData {
        CAR_GENERAL {
            @Override
            MatchedDataAccessor extractItem(final ConfigurationValue data) {
                return new MatchedDataAccessor() {
                    @Override
                    public String getDescription() {
                        // General data comes from the configuration data block rather than matched
                        // data, so this constant still works when matched data is absent.
                        return safeAccessConfigurationData(data) ? StringUtils.defaultString(data.getConfigurationData().getTrimDescription()) : "";
                    }

                    @Override
                    public String getPrice() {
                        // Can still return null when the configuration data has no price.
                        return safeAccessConfigurationData(data) ? data.getConfigurationData().getPrice() : null;
                    }

                    @Override
                    public String getUrl() {
                        // General data has no link, so the URL is always empty.
                        return "";
                    }
                };
            }
        },
        EQUIPMENT {
            @Override
            MatchedDataAccessor extractItem(final ConfigurationValue data) {
                return new MatchedDataAccessor() {
                    @Override
                    public String getDescription() {
                        return safeAccessMatchedData_EQUIPMENT(data) ? StringUtils.defaultString(data.getMatchedData().getEquipment().getItem().getDescription()) : "";
                    }

                    @Override
                    public String getPrice() {
                        // Returns the optional's priceVat only when the optional block and that
                        // value are both non-null; otherwise null.
                        return safeAccessMatchedData_EQUIPMENT_PRICE_VAT(data) ? data.getMatchedData().getEquipment().getItem().getOptional().getPriceVat() : null;
                    }

                    @Override
                    public String getUrl() {
                        return safeAccessMatchedData_EQUIPMENT(data) ? StringUtils.defaultString(data.getMatchedData().getEquipment().getUrl()) : "";
                    }
                };
            }
        },
        BODY_COLOR {
            @Override
            MatchedDataAccessor extractItem(final ConfigurationValue data) {
                return new MatchedDataAccessor() {
                    @Override
                    public String getDescription() {
                        // A non-empty name wins over the description. With an empty name and no
                        // description the result is an empty string.
                        if (safeAccessMatchedData_BODY_COLOR(data) && !TextUtils.isEmpty(data.getMatchedData().getBodyColor().getItem().getName())) {
                            return data.getMatchedData().getBodyColor().getItem().getName();
                        }  else {
                            return safeAccessMatchedData_BODY_COLOR(data) ? StringUtils.defaultString(data.getMatchedData().getBodyColor().getItem().getDescription()) :
                                    "";
                        }

                    }

                    @Override
                    public String getPrice() {
                        // The first choice is the value of the first entry in the item's price
                        // list, used only when the list is non-empty and that value is not empty.
                        // Otherwise the price falls back to the optional's priceVat, or to null.
                        // For example, a price list whose first value is empty goes to the
                        // fallback even if later entries carry values.
                        if (safeAccessMatchedData_BODY_COLOR(data) && CollectionUtils.isNotEmpty(data.getMatchedData().getBodyColor().getItem().getPrice()) &&
                                (!TextUtils.isEmpty(data.getMatchedData().getBodyColor().getItem().getPrice().get(0).getValue()))) {
                            return data.getMatchedData().getBodyColor().getItem().getPrice().get(0).getValue();
                        } else {
                            return safeAccessMatchedData_BODY_COLOR_PRICE_VAT(data) ? data.getMatchedData().getBodyColor().getItem().getOptional().getPriceVat() : null;
                        }
                    }

                    @Override
                    public String getUrl() {
                        return safeAccessMatchedData_BODY_COLOR(data) ? StringUtils.defaultString(data.getMatchedData().getBodyColor().getUrl()) : "";
                    }
                };
            }
        },
        WHEELS {
            @Override
            MatchedDataAccessor extractItem(final ConfigurationValue data) {
                return new MatchedDataAccessor() {
                    @Override
                    public String getDescription() {
                        // Same name-over-description rule as BODY_COLOR, applied to the wheel
                        // item.
                        if (safeAccessMatchedData_WHEELS(data) && !TextUtils.isEmpty(data.getMatchedData().getWheel().getItem().getName())) {
                            return data.getMatchedData().getWheel().getItem().getName();
                        } else {
                            return safeAccessMatchedData_WHEELS(data) ? StringUtils.defaultString(data.getMatchedData().getWheel().getItem().getDescription()) : "";
                        }
                    }

                    @Override
                    public String getPrice() {
                        // Same two-step price lookup as BODY_COLOR: first price-list value, then
                        // the optional's priceVat, then null.
                        if (safeAccessMatchedData_WHEELS(data) && CollectionUtils.isNotEmpty(data.getMatchedData().getWheel().getItem().getPrice()) &&
                                (!TextUtils.isEmpty(data.getMatchedData().getWheel().getItem().getPrice().get(0).getValue()))) {
                            return data.getMatchedData().getWheel().getItem().getPrice().get(0).getValue();
                        } else {
                            return safeAccessMatchedData_WHEELS_PRICE_VAT(data) ? data.getMatchedData().getWheel().getItem().getOptional().getPriceVat() : null;
                        }
                    }

                    @Override
                    public String getUrl() {
                        return safeAccessMatchedData_WHEELS(data) ? StringUtils.defaultString(data.getMatchedData().getWheel().getUrl()) : "";
                    }
                };
            }
        },
        /**
         * Engine and fuel expose only the item description, with no name preference and no
         * price-list lookup. Their price comes only from the optional's priceVat.
         */
        ENGINE {
            @Override
            MatchedDataAccessor extractItem(final ConfigurationValue data) {
                return new MatchedDataAccessor() {
                    @Override
                    public String getDescription() {
                        return safeAccessMatchedData_ENGINE(data) ? StringUtils.defaultString(data.getMatchedData().getEngine().getItem().getDescription()) : "";
                    }

                    @Override
                    public String getPrice() {
                        return safeAccessMatchedData_ENGINE_PRICE_VAT(data) ? data.getMatchedData().getEngine().getItem().getOptional().getPriceVat() : null;
                    }

                    @Override
                    public String getUrl() {
                        return safeAccessMatchedData_ENGINE(data) ? StringUtils.defaultString(data.getMatchedData().getEngine().getUrl()) : "";
                    }
                };
            }
        },
        FUEL {
            @Override
            MatchedDataAccessor extractItem(final ConfigurationValue data) {
                return new MatchedDataAccessor() {
                    @Override
                    public String getDescription() {
                        return safeAccessMatchedData_FUEL(data) ? StringUtils.defaultString(data.getMatchedData().getFuel().getItem().getDescription()) : "";
                    }

                    @Override
                    public String getPrice() {
                        return safeAccessMatchedData_FUEL_PRICE_VAT(data) ? data.getMatchedData().getFuel().getItem().getOptional().getPriceVat() : null;
                    }

                    @Override
                    public String getUrl() {
                        return safeAccessMatchedData_FUEL(data) ? StringUtils.defaultString(data.getMatchedData().getFuel().getUrl()) : "";
                    }
                };
            }
        },
        GEAR {
            @Override
            MatchedDataAccessor extractItem(final ConfigurationValue data) {
                return new MatchedDataAccessor() {
                    @Override
                    public String getDescription() {
                        String gearDesc = "";
                        // Prefixes the gear's own description, lower-cased with only its first
                        // letter upper-cased and a trailing space, to the item description. For
                        // example, gear "AUTOMATIC" with item "8 speed" yields "Automatic 8
                        // speed". With an empty gear description the item description is returned
                        // alone. The isEmpty check also keeps substring(0, 1) from failing on an
                        // empty string.
                        if(safeAccessMatchedData_GEAR(data) && !TextUtils.isEmpty(data.getMatchedData().getGear().getDescription())){
                            gearDesc = data.getMatchedData().getGear().getDescription().toLowerCase();
                            gearDesc = gearDesc.substring(0, 1).toUpperCase() + gearDesc.substring(1) + " ";
                        }
                        return safeAccessMatchedData_GEAR(data) ? gearDesc + StringUtils.defaultString(data.getMatchedData().getGear().getItem().getDescription()) :
                                "";
                    }

                    @Override
                    public String getPrice() {
                        return safeAccessMatchedData_GEAR_PRICE_VAT(data) ? data.getMatchedData().getGear().getItem().getOptional().getPriceVat() : null;
                    }

                    @Override
                    public String getUrl() {
                        return safeAccessMatchedData_GEAR(data) ? StringUtils.defaultString(data.getMatchedData().getGear().getUrl()) : "";
                    }
                };
            }
        },
        /**
         * Reads the seat part of matched data, using the same name-over-description and two-step
         * price rules as BODY_COLOR.
         */
        INTERNI {
            @Override
            MatchedDataAccessor extractItem(final ConfigurationValue data) {
                return new MatchedDataAccessor() {
                    @Override
                    public String getDescription() {
                        if (safeAccessMatchedData_INTERNI(data) && !TextUtils.isEmpty(data.getMatchedData().getSeat().getItem().getName())) {
                            return data.getMatchedData().getSeat().getItem().getName();
                        } else {
                            return safeAccessMatchedData_INTERNI(data) ? StringUtils.defaultString(data.getMatchedData().getSeat().getItem().getDescription()) : "";
                        }
                    }

                    @Override
                    public String getPrice() {
                        if (safeAccessMatchedData_INTERNI(data) && CollectionUtils.isNotEmpty(data.getMatchedData().getSeat().getItem().getPrice()) &&
                                (!TextUtils.isEmpty(data.getMatchedData().getSeat().getItem().getPrice().get(0).getValue()))) {
                            return data.getMatchedData().getSeat().getItem().getPrice().get(0).getValue();
                        } else {
                            return safeAccessMatchedData_INTERNI_PRICE_VAT(data) ? data.getMatchedData().getSeat().getItem().getOptional().getPriceVat() : null;
                        }
                    }

                    @Override
                    public String getUrl() {
                        return safeAccessMatchedData_INTERNI(data) ? StringUtils.defaultString(data.getMatchedData().getSeat().getUrl()) : "";
                    }
                };
            }
        };

        /**
         * Called once for each public getter call. The accessor is not cached, so every call walks
         * the wrapped value again.
         */
        abstract MatchedDataAccessor extractItem(final ConfigurationValue data);
    }

    private static boolean safeAccessValue(ConfigurationValue data) {
        return data != null;
    }

    /**
     * Gate for CAR_GENERAL; unlike the part checks, it does not require matched data.
     */
    private static boolean safeAccessConfigurationData(ConfigurationValue data) {
        return  data != null && data.getConfigurationData()!=null;
    }

    private static boolean safeAccessData(ConfigurationValue data) {
        return  data != null && data.getConfigurationData()!=null;
    }


    private static boolean safeAccessMatchedData(ConfigurationValue data) {
        // Every part check below goes through this one. Each part accessor (equipment, wheels,
        // engine, fuel, gear, seat) therefore falls back to its default whenever matched data is
        // absent.
        return  safeAccessValue(data) && (data.getMatchedData() != null);
    }

    /**
     * Part checks confirm both the part and its item, because every accessor getter dereferences
     * getItem().
     */
    private static boolean safeAccessMatchedData_EQUIPMENT(ConfigurationValue data) {
        return safeAccessMatchedData(data) && (data.getMatchedData().getEquipment() != null && data.getMatchedData().getEquipment().getItem() != null);
    }

    /**
     * Price checks extend the part check by requiring the item's optional block, so the price
     * getter can read from it without a null dereference.
     */
    private static boolean safeAccessMatchedData_EQUIPMENT_PRICE_VAT(ConfigurationValue data) {
        return safeAccessMatchedData_EQUIPMENT(data) && (data.getMatchedData().getEquipment().getItem().getOptional() != null &&
                data.getMatchedData().getEquipment().getItem().getOptional().getPriceVat() != null);
    }

    private static boolean safeAccessMatchedData_BODY_COLOR(ConfigurationValue data) {
        return safeAccessMatchedData(data) && (data.getMatchedData().getBodyColor() != null && data.getMatchedData().getBodyColor().getItem() != null);
    }

    private static boolean safeAccessMatchedData_BODY_COLOR_PRICE_VAT(ConfigurationValue data) {
        return safeAccessMatchedData_BODY_COLOR(data) && (data.getMatchedData().getBodyColor().getItem().getOptional() != null &&
                data.getMatchedData().getBodyColor().getItem().getOptional().getPrices() != null);
    }

    private static boolean safeAccessMatchedData_WHEELS(ConfigurationValue data) {
        return safeAccessMatchedData(data) && (data.getMatchedData().getWheel() != null && data.getMatchedData().getWheel().getItem() != null);
    }

    private static boolean safeAccessMatchedData_WHEELS_PRICE_VAT(ConfigurationValue data) { return safeAccessMatchedData_WHEELS(data) &&
            (data.getMatchedData().getWheel().getItem().getOptional() !=null &&
            data.getMatchedData().getWheel().getItem().getOptional().getPrices()!=null); }

    private static boolean safeAccessMatchedData_ENGINE(ConfigurationValue data) {
        return safeAccessMatchedData(data) && (data.getMatchedData().getEngine() != null && data.getMatchedData().getEngine().getItem() != null);
    }

    private static boolean safeAccessMatchedData_ENGINE_PRICE_VAT(ConfigurationValue data) {
        return safeAccessMatchedData_ENGINE(data) && (data.getMatchedData().getEngine().getItem().getOptional() != null &&
                data.getMatchedData().getEngine().getItem().getOptional().getPrices() != null);
    }

    private static boolean safeAccessMatchedData_FUEL(ConfigurationValue data) {
        return safeAccessMatchedData(data) && (data.getMatchedData().getFuel() != null && data.getMatchedData().getFuel().getItem() != null);
    }

    private static boolean safeAccessMatchedData_FUEL_PRICE_VAT(ConfigurationValue data) {
        return safeAccessMatchedData_FUEL(data) && (data.getMatchedData().getFuel().getItem().getOptional() != null &&
                data.getMatchedData().getFuel().getItem().getOptional().getPrices() != null);
    }

    private static boolean safeAccessMatchedData_GEAR(ConfigurationValue data) {
        return safeAccessMatchedData(data) && (data.getMatchedData().getGear() != null && data.getMatchedData().getGear().getItem() != null);
    }

    private static boolean safeAccessMatchedData_GEAR_PRICE_VAT(ConfigurationValue data) {
        return safeAccessMatchedData_GEAR(data) && (data.getMatchedData().getGear().getItem().getOptional() != null &&
                data.getMatchedData().getGear().getItem().getOptional().getPrices() != null);
    }

    private static boolean safeAccessMatchedData_INTERNI(ConfigurationValue data) {
        return safeAccessMatchedData(data) && (data.getMatchedData().getSeat() != null && data.getMatchedData().getSeat().getItem() != null);
    }

    private static boolean safeAccessMatchedData_INTERNI_PRICE_VAT(ConfigurationValue data) {
        return safeAccessMatchedData_INTERNI(data) && (data.getMatchedData().getSeat().getItem().getOptional() != null &&
                data.getMatchedData().getSeat().getItem().getOptional().getPrices() != null);
    }

    /**
     * True only when matched data holds a non-empty optionals category list; an empty list counts
     * as absent.
     */
    private static boolean safeOptionals(ConfigurationValue data) {
        return safeAccessMatchedData(data) && (data.getMatchedData().getOptionals() != null && data.getMatchedData().getOptionals().getCategories() != null
                && data.getMatchedData().getOptionals().getCategories().size() > 0);
    }

    /**
     * Same rule as safeOptionals, applied to the standard optionals.
     */
    private static boolean safeStandardOptionals(ConfigurationValue data) {
        return safeAccessMatchedData(data) && (data.getMatchedData().getStandardOptionals() != null && data.getMatchedData().getStandardOptionals().getCategories() != null
                && data.getMatchedData().getStandardOptionals().getCategories().size() > 0);
    }

    /**
     * Looks up a category by code in the optionals and returns its first option's price. Returns
     * an empty string when optionals are absent or the category has no options. The result of
     * getCategoryByCod is used without a null check, so the code passed must resolve to a
     * category.
     */
    private static String getOptionalPrice(ConfigurationValue data, String categories) {
        if (safeOptionals(data) ) {

            CategoryDto categoryDto = data.getMatchedData().getOptionals().getCategoryByCod(categories);
            if (categoryDto.getOptionalList() != null && categoryDto.getOptionalList().size() > 0) {
                return categoryDto.getOptionalList().get(0).getPrice();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }


    /**
     * Builds one sorted list of option name/price pairs from both the optional and the standard
     * optional categories. Categories are first bucketed by name. Every bucket is then flattened
     * into a map keyed by option name, so an option listed twice appears once. A null dto or
     * absent matched data yields an empty list.
     */
    public List<Pair<String,String>> getAllOptionals() {
        Map<String, List<Pair<String, String>>> map = new HashMap<>();

        if (safeOptionals(dto)) {
            extractOptionals(map, dto.getMatchedData().getOptionals().getCategories());
        }
        if (safeStandardOptionals(dto)) {
            extractOptionals(map, dto.getMatchedData().getStandardOptionals().getCategories());
        }

        Collection<List<Pair<String, String>>> collection = map.values();
        Map<String, String> allOptionals = new HashMap<>();
        for (List<Pair<String, String>> list : collection) {
            for (Pair<String, String> pair : list) {
                // For a duplicate, a priced entry replaces a null one but never another price. For
                // example, (Roof, null) followed by (Roof, 500) keeps 500. (Roof, 500) followed by
                // (Roof, 600) keeps whichever came first, and across buckets that order is not
                // defined because the buckets come from a HashMap.
                if (allOptionals.containsKey(pair.first)) {
                    if(allOptionals.get(pair.first) == null) {
                        allOptionals.put(pair.first, pair.second);
                    }
                } else {
                    allOptionals.put(pair.first, pair.second);
                }
            }
        }
        // HashMap iteration order is arbitrary, so the sort is what gives callers a stable,
        // name-ordered list.
        List<Pair<String, String>> result = new ArrayList<>();
        for(Map.Entry<String, String> entry : allOptionals.entrySet()) {
            result.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        Collections.sort(result, CAR_INFO_COMPARATOR);
        return result;
    }

    public String getConfigurationId() {
        return dto.getConfigurationId();
    }

    /**
     * Delegates to a fresh accessor for the chosen part. A null dto yields an empty string rather
     * than an exception.
     */
    public String getDescription(MatchedData matchedData) {
        return matchedData.extractItem(dto).getDescription();
    }

    public String getFullDescription() {
        if(dto==null){
            return "";
        }
        return StringUtils.defaultString(dto.getConfigurationDescription());
    }

    /**
     * Converts importDate to epoch milliseconds; null or empty returns 0.
     */
    public long getImportDate() {
        if(!StringUtils.isEmpty(importDate))
            return DateUtils.parseDate(importDate,DateUtils.isoDateTimeMillisFormat).getTime();
        else
            return 0;
    }

    /**
     * Requires a non-null dto and non-null configuration data; neither is checked here.
     */
    public String getModelCode() {
        return dto.getConfigurationData().getModelCode();
    }

    /**
     * Returns null, not an empty string, when the chosen part has no price.
     */
    public String getPrice(MatchedData matchedData) {
        return matchedData.extractItem(dto).getPrice();
    }

    /**
     * Both nested objects are passed through unchanged, and a null dto is not guarded.
     */
    public FcaBankDataDto getPromoFcaBank(){
        return dto.getFcaBankData();
    }
    public TaxesCO2DataDto getTaxesCO2Data(){
        return dto.getTaxesCO2();
    }

    /**
     * Always returns a non-null list, with one href per media item in media order.
     */
    public List<String> getURLCarImages() {
        if(mediaList==null)
            return new ArrayList<>();
        else
            return extractURLs(mediaList);
    }

    public String getUrl(MatchedData matchedData) {
        return matchedData.extractItem(dto).getUrl();
    }

    /**
     * Reads carCode from the configuration data, with the same non-null requirements as
     * getModelCode.
     */
    public String getVersionCode() {
        return dto.getConfigurationData().getCarCode();
    }
}

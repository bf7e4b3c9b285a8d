/*
 * Process-wide static state controls every hit: the started and paused flags decide whether it is
 * kept, and the screen name labels it. Each track method passes its own kind name and the caller's
 * values to record, which writes one line through describe only while started is set and paused is
 * clear. startAnalytics must run before any hit is kept. pauseTracking drops hits until
 * resumeTracking, which also moves the screen label to the given context.
 */
package com.prirazo.yourdigitalcar.tracking;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's tracking calls. No analytics SDK is part of the app: each hit is recorded through the
 * app's logger as its kind, the current screen, the market and its values (page and section
 * names, link and event names, form and lead data), e.g. "linkClick [MainActivity] it:
 * fiat:it:chat | cta:new-argument | new-argument". Hits are recorded once startAnalytics has run
 * and while tracking is not paused.
 */
public class TrackingUtils {

    /**
     * Set by startAnalytics and not cleared anywhere in this class; until then every hit is
     * dropped.
     */
    private static boolean started;
    /**
     * While true, record drops hits; only resumeTracking clears it.
     */
    private static boolean paused;
    /**
     * Starts empty, so hits before any configureAnalytics call show "[]" as their screen.
     */
    private static String screen = "";

    private TrackingUtils() {
    }

    /**
     * Makes the given screen the one that the following hits belong to.
     */
    public static void configureAnalytics(Context context) {
        // The context's runtime class name: an activity gives e.g. "MainActivity", and an
        // application context gives the application class's name.
        screen = context.getClass().getSimpleName();
    }

    public static void startAnalytics() {
        started = true;
    }

    public static void pauseTracking() {
        paused = true;
    }

    public static void resumeTracking(Context context) {
        // Clears the pause before relabelling, so the next hit is kept (once started) and carries
        // this context's screen.
        paused = false;
        configureAnalytics(context);
    }

    /**
     * The lead data that a lead request carries: its page, the market and the given values in order.
     */
    public static Map<String, Object> buildLeadCompleteData(String page, Object... values) {
        // A fresh HashMap each call, so callers may change it, and its iteration order is not
        // fixed.
        Map<String, Object> data = new HashMap<>();
        data.put("page", page);
        data.put("market", SettingsRepository.getInstance().getCountryId());
        // Copies the varargs into a new ArrayList, so the list can grow and later writes to the
        // array don't reach it; no values gives an empty list.
        data.put("values", new ArrayList<>(Arrays.asList(values)));
        return data;
    }

    /**
     * Every track method differs only in the kind name that leads its logged line.
     */
    public static void trackPage(Object... values) {
        record("page", values);
    }

    public static void trackPageView(Object... values) {
        record("pageView", values);
    }

    public static void trackState(Object... values) {
        record("state", values);
    }

    public static void trackStateWithVehicle(Object... values) {
        record("stateWithVehicle", values);
    }

    public static void trackScreen(Object... values) {
        record("screen", values);
    }

    public static void trackSectionEvent(Object... values) {
        record("sectionEvent", values);
    }

    public static void trackEvent(Object... values) {
        record("event", values);
    }

    public static void trackAction(Object... values) {
        record("action", values);
    }

    public static void trackLinkClick(Object... values) {
        record("linkClick", values);
    }

    public static void trackOwnLink(Object... values) {
        record("ownLink", values);
    }

    public static void trackFormFieldInteraction(Object... values) {
        record("formFieldInteraction", values);
    }

    public static void trackFieldInteraction(Object... values) {
        record("fieldInteraction", values);
    }

    public static void trackFieldError(Object... values) {
        record("fieldError", values);
    }

    public static void trackErrorDisclaimer(Object... values) {
        record("errorDisclaimer", values);
    }

    public static void trackLeadStart(Object... values) {
        record("leadStart", values);
    }

    public static void trackLeadStep(Object... values) {
        record("leadStep", values);
    }

    public static void trackLeadComplete(Object... values) {
        record("leadComplete", values);
    }

    public static void trackFunnelStart(Object... values) {
        record("funnelStart", values);
    }

    public static void trackFunnelEnd(Object... values) {
        record("funnelEnd", values);
    }

    public static void trackConfigurationImport(Object... values) {
        record("configurationImport", values);
    }

    public static void trackConfigurationStart(Object... values) {
        record("configurationStart", values);
    }

    public static void trackVehicleRegistration(Object... values) {
        record("vehicleRegistration", values);
    }

    public static void trackNotificationOpen(Object... values) {
        record("notificationOpen", values);
    }

    public static void trackSearch(Object... values) {
        record("search", values);
    }

    public static void trackSignup(Object... values) {
        record("signup", values);
    }

    public static void trackLoginFailure(Object... values) {
        record("loginFailure", values);
    }

    public static void trackLocalLoginSuccess(Object... values) {
        record("localLoginSuccess", values);
    }

    public static void trackSocialLoginSuccess(Object... values) {
        record("socialLoginSuccess", values);
    }

    public static void trackProfileUpgrade(Object... values) {
        record("profileUpgrade", values);
    }

    /**
     * Builds the line without looking at the started or paused flags. Each value goes through
     * String.valueOf, so null prints "null". For example, kind "event" on screen MainActivity in
     * market it, with values ("fiat:it:chat", 3), gives "event [MainActivity] it: fiat:it:chat |
     * 3".
     */
    static String describe(String kind, Object... values) {
        List<String> parts = new ArrayList<>();
        for (Object value : values) {
            parts.add(String.valueOf(value));
        }
        // The market is read from SettingsRepository on every call, so each hit shows the market
        // current at that moment.
        return kind + " [" + screen + "] " + SettingsRepository.getInstance().getCountryId() + ": "
                + StringUtils.join(parts, " | ");
    }

    private static void record(String kind, Object... values) {
        // The flags are checked first, so the string is never built for a dropped hit.
        if (started && !paused) {
            Logger.i(describe(kind, values));
        }
    }
}

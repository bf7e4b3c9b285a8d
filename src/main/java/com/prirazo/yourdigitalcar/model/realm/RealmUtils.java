/*
 * Has no members, and its private constructor prevents instantiation.
 */
package com.prirazo.yourdigitalcar.model.realm;

/**
 * Realm utils
 */
public class RealmUtils {

    private RealmUtils() {

    }

}

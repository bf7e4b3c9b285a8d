/*
 * Holds no state or behaviour, and its private constructor prevents instances.
 */
package com.prirazo.yourdigitalcar.model.repository;

public class FirebaseRepository {
    private FirebaseRepository() {

    }
}

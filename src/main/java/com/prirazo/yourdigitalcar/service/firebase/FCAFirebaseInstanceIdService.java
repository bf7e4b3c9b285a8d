/*
 * Empty class with no fields or methods.
 */
package com.prirazo.yourdigitalcar.service.firebase;

public class FCAFirebaseInstanceIdService {
}

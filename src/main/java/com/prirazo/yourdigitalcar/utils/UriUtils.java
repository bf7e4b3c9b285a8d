/*
 * Declares a class with no members and a private constructor.
 */
package com.prirazo.yourdigitalcar.utils;

public class UriUtils  {
    
    private UriUtils(){

    }
}

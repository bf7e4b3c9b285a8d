/*
 * Declares only an empty nested interface, IFragmentGenerator, with no methods.
 */
package com.prirazo.yourdigitalcar.view.main;

public class ViewOptionsViewBridgeUtils {

    public interface IFragmentGenerator {

    }

}

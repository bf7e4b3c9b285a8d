/*
 * Declares a quote-flow listener interface that has no methods.
 */
package com.prirazo.yourdigitalcar.view.getquote;

public interface IGetQuoteConveyedCarActivityResultListener {
}

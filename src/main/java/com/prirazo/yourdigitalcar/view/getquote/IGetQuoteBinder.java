/*
 * Lets a quote step hand its GetQuoteBundle back to the host activity.
 */
package com.prirazo.yourdigitalcar.view.getquote;

public interface IGetQuoteBinder {

    void setQuoteBundle(GetQuoteBundle data);

}

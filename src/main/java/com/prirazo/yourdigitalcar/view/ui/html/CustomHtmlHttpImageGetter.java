package com.prirazo.yourdigitalcar.view.ui.html;

import android.widget.TextView;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

/**
 * Fetches the images of an html text (a promo's abstract, its legal notes) for the text view that
 * shows it.
 */
public class CustomHtmlHttpImageGetter extends HtmlHttpImageGetter {

    public CustomHtmlHttpImageGetter(TextView textView) {
        super(textView);
    }
}

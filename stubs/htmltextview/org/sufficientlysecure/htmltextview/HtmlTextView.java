// Stand-in for HtmlTextView (not served here): a TextView that shows HTML, with images from an ImageGetter and
// links that open when tapped.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        setHtml(html, null);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        Spanned text = HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null);
        setText(text);
        if (text.getSpans(0, text.length(), URLSpan.class).length > 0) setMovementMethod(LinkMovementMethod.getInstance());
    }
}

// Stand-in for HtmlTextView's HtmlHttpImageGetter: fetches each <img> of the HTML over HTTP in the background,
// scaled down to the TextView's width, and shows it in the text once it has arrived.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable drawable = new LevelListDrawable();
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) textView.post(() -> {
                    int w = bitmap.getWidth(), h = bitmap.getHeight();
                    int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (max > 0 && w > max) {
                        h = h * max / w;
                        w = max;
                    }
                    drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                    drawable.setBounds(0, 0, w, h);
                    drawable.setLevel(1);
                    textView.setText(textView.getText());
                });
            } catch (IOException e) {
                // the image stays empty
            }
        }).start();
        return drawable;
    }
}

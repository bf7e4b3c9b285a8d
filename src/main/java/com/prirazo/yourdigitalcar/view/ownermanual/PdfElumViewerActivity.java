package com.prirazo.yourdigitalcar.view.ownermanual;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The viewer that the PDF SDK's RadaeePDFManager.show opens for a downloaded manual: the file comes
 * as the intent data and the show arguments (path, password, title, manual key) in the extra
 * "args". Pages are drawn by the PDF SDK's renderer, which is not rebuilt here (its stand-in draws
 * nothing), so this screen shows the manual's title and file.
 */
public class PdfElumViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] args = getIntent().getStringArrayExtra("args");
        TextView label = new TextView(this);
        label.setText(args != null && args.length > 2 ? args[2] : null);
        setTitle(label.getText());
        if (getIntent().getData() != null) {
            label.append("\n" + getIntent().getData().getLastPathSegment());
        }
        setContentView(label);
    }
}

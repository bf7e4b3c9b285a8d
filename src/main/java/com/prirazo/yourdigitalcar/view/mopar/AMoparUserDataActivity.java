/*
 * An abstract activity base that holds a single done flag, false at first, which subclasses check
 * when handling back presses.
 */
package com.prirazo.yourdigitalcar.view.mopar;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AMoparUserDataActivity extends AppCompatActivity {

    private boolean done;

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}

/*
 * Abstract base for suggestion entries that carries two display lines. Subclasses add their own
 * payload and may append this toString to theirs. Nothing requires either line to be set, so both
 * may be null.
 */
package com.prirazo.yourdigitalcar.view.modelview.generic;

public abstract class ASuggestionModelView {
    private String firstLine;
    private String secondLine;

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    @Override
    public String toString() {
        return "PlaceSuggestionModelView{" +
                "firstLine='" + firstLine + '\'' +
                ", secondLine='" + secondLine + '\'' +
                '}';
    }
}

/*
 * Receives the name of the model tapped in the models list.
 */
package com.prirazo.yourdigitalcar.view.getquote;

public interface GetQuoteModelsCallback {

    void onModelSelected(String modelName);
}

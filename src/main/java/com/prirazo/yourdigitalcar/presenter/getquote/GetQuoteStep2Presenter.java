/*
 * Fills the three spinners of a quote form step from a bundled asset. loadQuote parses
 * permuta.json into brand entries, then builds the brand list, the year list and a hint-only list,
 * each with the hint string at position 0. Selection callbacks map spinner positions back to brand
 * indexes and post the matching arrays to the view under one of three event keys. loadQuote must
 * run before any other method, since the arrays it builds are null until then.
 */
package com.prirazo.yourdigitalcar.presenter.getquote;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.getquote.CarConveyedItem;
import com.prirazo.yourdigitalcar.model.local.getquote.CarConveyedModel;
import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep2Presenter;
import com.prirazo.yourdigitalcar.utils.CarConvejedJsonParser;
import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep2View;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class GetQuoteStep2Presenter extends AMVPPresenter<IGetQuoteStep2View> implements IGetQuoteStep2Presenter {

    /**
     * Hint followed by every brand, or just the hint when no brands were parsed.
     */
    private String[] makeItems;
    /**
     * Hint followed by each year from 1993 to the current year.
     */
    private String[] yearItems;
    private List<CarConveyedItem> carItems;
    /**
     * One-element array holding only the hint, used wherever a spinner is reset.
     */
    private String[] emptyModels;
    /**
     * Update the model spinner, for the selected brand.
     *
     * @param makesIndex Index of the selected brand on the list.
     */
    private void updateModelSpinner(int makesIndex) {
        // An index from zero reads carItems at that same index and must be below carItems.size().
        // A negative value leaves only the hint. If the list or its models are null or empty, no
        // event is sent.
        if (makesIndex >= 0) {
            if(this.carItems != null && this.carItems.size() > 0) {
                if(this.carItems.get(makesIndex).getModels() != null && this.carItems.get(makesIndex).getModels().size() > 0) {
                    List<CarConveyedModel> models = this.carItems.get(makesIndex).getModels();
                    // Account for the hint in the quote spinner
                    final String[] modelItems = new String[models.size() + 1];
                    // Example: models A and B give ["hint", "A", "B"], so spinner position n is
                    // model n-1.
                    modelItems[0] = getAndroidContext().getString(R.string.get_a_quote_spinner_hint);
                    for (int i = 0; i < models.size(); i++) {
                        modelItems[i + 1] = models.get(i).getName();
                    }

                    addViewEvent(KEY_UPDATE_MODEL_SPINNER, new Runnable() {
                        @Override
                        public void run() {
                            if(getView() != null) {
                                getView().showQuoteMakes(modelItems);
                            }
                        }
                    });
                }
            }
        } else {
            addViewEvent(KEY_UPDATE_MODEL_SPINNER, new Runnable() {
                @Override
                public void run() {
                    if(getView() != null) {
                        getView().showQuoteMakes(emptyModels);
                    }
                }
            });
        }
    }

    /**
     * Build the brand items for the brand spinner.
     */
    private void buildMakeItems() {
        // Falls back to the hint-only array, so this must run after emptyModels is set.
        if(this.carItems != null && carItems.size() > 0) {
            // Account for the hint in the quote spinner
            String[] makeItems = new String[carItems.size() + 1];
            makeItems[0] = getAndroidContext().getString(R.string.get_a_quote_spinner_hint);
            for (int i = 0; i < carItems.size(); i++) {
                makeItems[i + 1] = carItems.get(i).getBrand();
            }

            this.makeItems = makeItems;
        } else {
            this.makeItems = emptyModels;
        }
    }

    /**
     * Build the year items for the year spinner.
     */
    private void buildYearItems() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        final int YEAR_1993 = 1993;

        // Loop since 1993 until current year
        String[] yearItems = new String[(year - YEAR_1993) + 2];
        yearItems[0] = getAndroidContext().getString(R.string.get_a_quote_spinner_hint);
        for (int i = 0; i < yearItems.length - 1; i++) {
            yearItems[i + 1] = String.valueOf(YEAR_1993 + i);
        }

        this.yearItems = yearItems;
    }

    private String readAssetFile(String file) {
        String json = null;
        try {
            // Sizes the buffer from available() and fills it with a single read, then decodes the
            // bytes as UTF-8. Any IOException makes the result null, which loadQuote hands
            // straight to the parser.
            InputStream is = getAndroidContext().getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onOptionSelected(int makesIndex) {
        // Both branches send the full year list under the year key, whichever option was picked.
        if (makesIndex == 0) {
            addViewEvent(KEY_UPDATE_YEAR_SPINNER, new Runnable() {
                @Override
                public void run() {
                    getView().showQuoteTrims(yearItems);
                }
            });
        } else {
            showYearSpinner(yearItems);
        }
    }

    @Override
    public void onSkip() {
        // Reset all spinners to their initial items
        showMakeSpinner(makeItems);
        // A negative index takes the hint-only branch, leaving the model spinner with just the hint.
        updateModelSpinner(-1);
        showYearSpinner(yearItems);
    }

    @Override
    public void onQuantityChanged(int quantitySelected) {
        // Position 0 is the hint, so it resets the model spinner to the hint only.
        if (quantitySelected == 0) {
            addViewEvent(KEY_UPDATE_MODEL_SPINNER, new Runnable() {
                @Override
                public void run() {
                    getView().showQuoteMakes(emptyModels);
                }
            });
        } else {
            // Spinner positions are one ahead of carItems because of the hint, so position 2
            // selects carItems index 1.
            updateModelSpinner(quantitySelected - 1);
        }
    }

    @Override
    public void loadQuote() {
        // A null string from readAssetFile is passed to the parser as it is.
        this.carItems = CarConvejedJsonParser.parseCarConveyedItems(readAssetFile("permuta.json"));
        // Set before buildMakeItems, which falls back to this array when no brands were parsed.
        this.emptyModels = new String[1];
        this.emptyModels[0] = getAndroidContext().getString(R.string.get_a_quote_spinner_hint);
        buildMakeItems();
        buildYearItems();
    }

    /**
     * Event keys, one per spinner; each update goes out under its spinner's key.
     */
    private static final String KEY_UPDATE_MODEL_SPINNER = "KEY_UPDATE_MODEL_SPINNER";
    private static final String KEY_UPDATE_YEAR_SPINNER = "KEY_UPDATE_YEAR_SPINNER";
    private static final String KEY_UPDATE_MAKE_SPINNER = "KEY_UPDATE_MAKE_SPINNER";

    /**
     * Posts the given array through the view's showQuoteYears; onSkip uses it to restore the brand
     * list.
     */
    private void showMakeSpinner(final String[] makes) {
        addViewEvent(KEY_UPDATE_MAKE_SPINNER, new Runnable() {
            @Override
            public void run() {
                if(getView() != null) {
                    getView().showQuoteYears(makes);
                }
            }
        });
    }

    /**
     * Posts the given array through the view's showQuoteTrims, after checking that the view is
     * still attached.
     */
    private void showYearSpinner(final String[] years) {
        addViewEvent(KEY_UPDATE_YEAR_SPINNER, new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().showQuoteTrims(years);
                }
            }
        });
    }
}

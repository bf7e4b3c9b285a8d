/*
 * Lets the user pick a conveyed car through three spinners handled as a chain, with position 0
 * serving as the no-choice entry. Model is enabled only when make is past position 0, and year
 * only when model is past position 0. The presenter is asked to load data in onCreate, and its
 * show methods fill the spinner adapters. The continue button does nothing until all three
 * spinners are past position 0. It then passes the selected texts to the host activity, which must
 * be GetQuoteConveyedCarActivity.
 */
package com.prirazo.yourdigitalcar.view.getquote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.getquote.GetQuoteStep2Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep2Presenter;
import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep2View;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.GetQuoteStep2ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(
        presenter = GetQuoteStep2Presenter.class,
        lifecycle = 0
)
public class GetQuoteConveyedCarFragment
        extends AMVPPresenterFragment<GetQuoteStep2ViewModel, IGetQuoteStep2Presenter>
        implements IGetQuoteStep2View {


    public static final String TAG = "GetQuoteConveyedCarFragment";

    private Spinner makeSpinner;
    private Spinner modelSpinner;
    private Spinner yearSpinner;

    private View continueButton;

    public static GetQuoteConveyedCarFragment newInstance() {
        GetQuoteConveyedCarFragment fragment = new GetQuoteConveyedCarFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each make change reports the new position to the presenter and gates the model spinner;
        // moving back to position 0 disables it again.
        makeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getPresenter().onQuantityChanged(position);
                if (position == 0) {
                    modelSpinner.setEnabled(false);
                } else {
                    modelSpinner.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Model changes report the position to the presenter and gate the year spinner the same
        // way. Putting make back to 0 does not disable year, so the continue check below is what
        // rejects an incomplete choice.
        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getPresenter().onOptionSelected(position);

                if (position == 0) {
                    yearSpinner.setEnabled(false);
                } else {
                    yearSpinner.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any spinner at position 0 means no choice, so the click is ignored. For example,
                // make 3, model 0 and year 2 returns without a result.
                if (makeSpinner.getSelectedItemPosition() == 0
                        || modelSpinner.getSelectedItemPosition() == 0
                        || yearSpinner.getSelectedItemPosition() == 0) {
                    return;
                }
                ((GetQuoteConveyedCarActivity) getActivity()).returnResult(
                        makeSpinner.getSelectedItem().toString(),
                        modelSpinner.getSelectedItem().toString(),
                        yearSpinner.getSelectedItem().toString());
            }
        });

        // Both later spinners start disabled. Listeners are attached first so that later
        // selections can enable them, and the presenter's onSkip runs once this starting state is
        // in place.
        modelSpinner.setEnabled(false);
        yearSpinner.setEnabled(false);

        getPresenter().onSkip();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Asks the presenter to load quote data; the data comes back through the show methods
        // below.
        getPresenter().loadQuote();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Shows the toolbar with a close action under this fragment's tag.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new CloseCommand());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_quote_conveyed_car, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up here so they exist before onActivityCreated attaches listeners to
        // them.
        this.makeSpinner = (Spinner) view.findViewById(R.id.get_quote_make_spinner);
        this.modelSpinner = (Spinner) view.findViewById(R.id.get_quote_model_spinner);
        this.yearSpinner = (Spinner) view.findViewById(R.id.get_quote_year_spinner);

        this.continueButton = view.findViewById(R.id.get_quote_btn_continue);
    }

    @Override
    public void showQuoteMakes(String[] makes) {
        // Each show method wraps its array in an ArrayAdapter, using the item layout for the
        // closed spinner and a centered layout for the dropdown.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.view_item_spinner, makes) {
        };

        spinnerArrayAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);

        this.modelSpinner.setAdapter(spinnerArrayAdapter);
        // Resetting to position 0 puts the spinner back on its no-choice entry, which the
        // listeners and the continue check rely on.
        this.modelSpinner.setSelection(0);
    }

    @Override
    public void showQuoteYears(String[] years) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.view_item_spinner, years) {
        };

        spinnerArrayAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);

        this.makeSpinner.setAdapter(spinnerArrayAdapter);
        this.makeSpinner.setSelection(0);
    }

    @Override
    public void showQuoteTrims(String[] trims) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.view_item_spinner, trims) {
        };

        spinnerArrayAdapter.setDropDownViewResource(R.layout.view_item_spinner_centered);

        this.yearSpinner.setAdapter(spinnerArrayAdapter);
        this.yearSpinner.setSelection(0);
    }

}

/*
 * Shows the countries as a single-choice list in a dialog and reports the picked one to its target
 * fragment. newInstance copies the list into the arguments and onCreate reads it back.
 * onViewCreated builds the labels, the adapter and the confirm button, whose click looks up the
 * checked row and passes the country at that index. Labels and countries share positions, so a row
 * index is also an index into countries.
 */
package com.prirazo.yourdigitalcar.view.firstaccess.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.settings.SettingsCountrySelectionModeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries of the first access; confirming hands the picked country to the fragment
 * that opened it. Confirm stays disabled until a country is picked.
 */
public class FirstAccessChooseCountryDialogFragment extends DialogFragment
{
    public static final String TAG = "FirstAccessChooseCountryDialogFragment";

    private static final String EXTRA_COUNTRY_LIST = "country_list";

    /**
     * Kept in the same order as the adapter's labels; it is read from the arguments, so it comes
     * back with the fragment after recreation.
     */
    private ArrayList<SettingsCountrySelectionModeView> countries;

    public interface FirstAccessChooseCountryDialogListener
    {
        void onCountryChosen(SettingsCountrySelectionModeView country);
    }

    /**
     * As in FirstAccessDisclaimerFragment, the listener is kept as the target fragment so the link
     * survives recreation.
     */
    public static FirstAccessChooseCountryDialogFragment newInstance(List<SettingsCountrySelectionModeView> countries, FirstAccessChooseCountryDialogListener listener)
    {
        final Bundle args = new Bundle();
        // A null list becomes an empty one, so onViewCreated can loop over it without a null
        // check; the copy gives putParcelableArrayList the ArrayList it requires.
        args.putParcelableArrayList(EXTRA_COUNTRY_LIST, countries == null ? new ArrayList<>() : new ArrayList<>(countries));

        final FirstAccessChooseCountryDialogFragment fragment = new FirstAccessChooseCountryDialogFragment();
        fragment.setArguments(args);
        // The cast throws ClassCastException when the listener is not a Fragment; a null listener
        // simply leaves no target.
        fragment.setTargetFragment((Fragment) listener, 0);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        countries = getArguments().getParcelableArrayList(EXTRA_COUNTRY_LIST);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_first_access_choose_country, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        final ListView countryListView = view.findViewById(R.id.firstAccessCountryListView);
        final View confirmView = view.findViewById(R.id.btnFirstAccessCountryConfirmView);

        final List<String> labels = new ArrayList<>();
        for (SettingsCountrySelectionModeView country : countries)
        {
            labels.add(country.getLabel());
        }
        countryListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        countryListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, labels));
        // Any row tap enables confirm; in single-choice mode the tap also checks that row, so
        // getCheckedItemPosition returns it when confirm is pressed.
        countryListView.setOnItemClickListener((parent, item, position, id) -> confirmView.setEnabled(true));

        // Starts from the list's current checked state instead of always disabled, so a checked
        // row that is already there keeps confirm usable.
        confirmView.setEnabled(countryListView.getCheckedItemPosition() != ListView.INVALID_POSITION);
        confirmView.setOnClickListener(v -> {
            final int position = countryListView.getCheckedItemPosition();
            // With no checked row, countries.get(-1) would throw, so the click does nothing.
            if (position == ListView.INVALID_POSITION)
            {
                return;
            }
            // A null or non-listener target fails the instanceof test; the dialog then closes
            // without reporting a choice.
            if (getTargetFragment() instanceof FirstAccessChooseCountryDialogListener)
            {
                ((FirstAccessChooseCountryDialogListener) getTargetFragment()).onCountryChosen(countries.get(position));
            }
            dismiss();
        });
    }
}

/*
 * Lists the models for a vehicle in a RecyclerView and hands the one the user picks back to the
 * hosting activity. onCreate reads the GetQuoteBundle from the arguments, gives its submodel list
 * to the presenter and records a lead-start event. onViewCreated sets up the list, and
 * onActivityCreated then calls the presenter's onNextStep. The presenter delivers models through
 * showQuoteModels. A selection is written into the bundle and passed to the activity, which must
 * implement IGetQuoteBinder.
 */
package com.prirazo.yourdigitalcar.view.getquote;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.getquote.GetQuoteStep1Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep1Presenter;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep1View;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.GetQuoteStep1ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.List;

@MVPPresenterBinder(lifecycle = 0, presenter = GetQuoteStep1Presenter.class)
public class GetQuoteStep1Fragment extends AMVPPresenterFragment<GetQuoteStep1ViewModel, IGetQuoteStep1Presenter> implements IGetQuoteStep1View, GetQuoteModelsCallback {

    /**
     * Key passed to the toolbar facade when this screen shows its toolbar.
     */
    public static final String fragmentTag = "GetQuoteStep1Fragment";

    private GetQuoteModelsAdapter modelsAdapter;

    private GetQuoteBundle quoteBundle;

    private RecyclerView recyclerView;

    /**
     * Stores the bundle under "data_model". onCreate reads the same key, so the two must change
     * together.
     */
    public static GetQuoteStep1Fragment newInstance(GetQuoteBundle quoteBundle) {
        GetQuoteStep1Fragment fragment = new GetQuoteStep1Fragment();
        Bundle args = new Bundle();
        args.putParcelable("data_model", quoteBundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_quote_step_1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.get_quote_models_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The custom divider drawable replaces the default one of DividerItemDecoration and is
        // drawn between vertically stacked rows.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_get_quote_model_item);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so recyclerView already exists if the
        // presenter answers with showQuoteModels.
        getPresenter().onNextStep();
    }

    @Override
    public void showQuoteModels(List<GetQuoteModelsModelView> models) {
        // The first call builds the adapter with this fragment as the selection callback. Later
        // calls only swap the data through setModels.
        if (modelsAdapter == null) {
            modelsAdapter = new GetQuoteModelsAdapter(models, getContext(), this);
            recyclerView.setAdapter(modelsAdapter);
        } else {
            modelsAdapter.setModels(models);
        }
        // Covers an adapter that already exists while the current RecyclerView has none, for
        // example a view created again while the modelsAdapter field was kept.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(modelsAdapter);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Expects the arguments set by newInstance. A fragment created without them throws a
        // NullPointerException here.
        quoteBundle = getArguments().getParcelable("data_model");

        // The submodels reach the presenter in onCreate, before any view exists, so it holds them
        // by the time onNextStep runs.
        getPresenter().setSubmodels(quoteBundle.getSubmodelsModelViews());

        // The form name is passed twice, as the first and the fourth argument.
        TrackingUtils.trackLeadStart(quoteBundle.getTrackingInfo().getFormName(),
                quoteBundle.getTrackingInfo().getPageCategory(),
                quoteBundle.getTrackingInfo().getTrackingPageName(),
                quoteBundle.getTrackingInfo().getFormName(),
                quoteBundle.getTrackingInfo().getStepName(),
                quoteBundle.getTrackingInfo().getLeadType());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The title is the section_title_get_quote format filled with the vehicle name. This step
        // uses a close command, where step 2 uses a back command.
        ToolbarHelper.getFacade(getActivity()).show(fragmentTag,
                new CloseTitleCommand(String.format(getString(R.string.section_title_get_quote), quoteBundle.getVehicleName())));
    }

    @Override
    public void onModelSelected(String model) {

        // Mutates this fragment's bundle, then hands the activity the result of
        // ObjectUtils.copyParcelable. The cast throws ClassCastException if the host does not
        // implement IGetQuoteBinder.
        quoteBundle.setSubModel(model);
        ((IGetQuoteBinder) getActivity()).setQuoteBundle(ObjectUtils.copyParcelable(quoteBundle, GetQuoteBundle.CREATOR));

    }
}

/*
 * Runs a Facebook login as soon as its view exists, fetches the user's profile fields through a
 * Graph "me" request, and shows each field as tags in its own section. Control flows from
 * onViewCreated to setUpFacebookLogin, then through onActivityResult into the login callback, then
 * to the Graph callback and finally to displayFacebookData, which fills the backing lists and tag
 * groups. Tapping a tag opens a two-button dialog carrying the section's request code and the tag
 * text. onPositive uses both to remove that entry from the matching list and hide the section once
 * it is empty. Error dialogs route their button presses back here, and a retry is handed to the
 * presenter.
 */
package com.prirazo.yourdigitalcar.view.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.constants.FACEBOOK;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.IFacebookImportDataPresenter;
import com.prirazo.yourdigitalcar.presenter.login.FacebookImportDataPresenter;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.wrapper.StringParcelable;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IFacebookImportDataView;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.span.CustomTypefaceSpan;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.FacebookImportDataViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter is reached only through getPresenter, to retry a failed network call; all Facebook
 * work is done directly in this fragment.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = FacebookImportDataPresenter.class)
public class ImportFacebookResultFragment extends
        AMVPPresenterFragment<FacebookImportDataViewModel, IFacebookImportDataPresenter> implements IFacebookImportDataView,
        ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, View.OnClickListener,
        GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener {

    /**
     * Also used as the key under which the toolbar configuration is shown in onCreateOptionsMenu.
     */
    public static final String TAG = ImportFacebookResultFragment.class.getName();

    /**
     * Argument key for the display name that newInstance stores and onViewCreated formats into the
     * title.
     */
    private static final String USER_NAME = "USER_NAME";

    /**
     * Dialog request codes: each is passed to the remove dialog and comes back in onPositive to
     * pick the section whose list is edited, so the values must stay distinct.
     */
    private static final int DIALOG_REQUEST_REMOVE_GENDER = 20;
    private static final int DIALOG_REQUEST_REMOVE_BIRTHDAY = 21;
    private static final int DIALOG_REQUEST_REMOVE_ABOUT_ME = 22;
    private static final int DIALOG_REQUEST_REMOVE_RELATIONSHIP = 23;
    private static final int DIALOG_REQUEST_REMOVE_INTEREST = 24;
    private static final int DIALOG_REQUEST_REMOVE_ACTIVITIES = 25;
    private static final int DIALOG_REQUEST_REMOVE_SPORTS = 26;

    /**
     * Created in setUpFacebookLogin during onViewCreated and used by onActivityResult to pass the
     * login result on to the registered callback.
     */
    private CallbackManager callbackManager;
    /**
     * Each section pairs a layout, whose visibility is switched as a whole, with the TagGroup that
     * shows its entries; all of them are bound in onViewCreated.
     */
    private LinearLayout genderTagLayout;
    private TagGroup genderTagGroup;
    private LinearLayout birthdayTagLayout;
    private TagGroup birthdayTagGroup;
    private LinearLayout aboutMeTagLayout;
    private TagGroup aboutMeTagGroup;
    private LinearLayout relationshipTagLayout;
    private TagGroup relationshipTagGroup;
    private LinearLayout interestTagLayout;
    private TagGroup interestTagGroup;
    private LinearLayout sportsTagLayout;
    private TagGroup sportsTagGroup;
    private LinearLayout activitiesTagLayout;
    private TagGroup activitiesTagGroup;

    /**
     * Backing lists for the tag groups: onPositive removes from these by value and then re-sets
     * the group's tags from them.
     */
    private List<String> genderList = new ArrayList<>();
    private List<String> birthdayList = new ArrayList<>();
    private List<String> aboutMeList = new ArrayList<>();
    private List<String> relationshipList = new ArrayList<>();
    private List<String> interestList = new ArrayList<>();
    private List<String> sportsList = new ArrayList<>();
    private List<String> activitiesList = new ArrayList<>();
    /**
     * Filled from the "id" field of the Graph response and becomes null if that field is missing;
     * openFacebookProfile appends it to the profile address.
     */
    private String facebookId = "";

    /**
     * The name goes into the fragment arguments rather than a field, so it is read back from
     * getArguments() when the view is built.
     */
    public static ImportFacebookResultFragment newInstance(String name) {
        Bundle args = new Bundle();
        ImportFacebookResultFragment fragment = new ImportFacebookResultFragment();
        args.putString(USER_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged, so "male" becomes "Male"
     * and "MARRIED" stays as it is; the input needs at least one character for substring(0, 1).
     */
    private String capitalize(String string) {
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    /**
     * Reads a JSON array of plain strings and capitalizes each one, so ["male","female"] gives
     * ["Male","Female"]. A missing key or bad entry is caught and logged, and the entries read
     * before the failure are kept.
     */
    private List<String> parseCapitalizedArray(JSONObject jsonObj, String arrayName) {
        List<String> returnList = new ArrayList<>();

        try {
            JSONArray jsonArray = jsonObj.getJSONArray(arrayName);
            for (int i = 0; i < jsonArray.length(); ++i) {
                returnList.add(capitalize(jsonArray.getString(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnList;
    }

    /**
     * Returns null instead of throwing when the key is missing; displayFacebookData treats null as
     * "skip this section".
     */
    private String getJsonString(JSONObject jsonObj, String key) {
        String returnVal;

        try {
            returnVal = jsonObj.getString(key);
        } catch (JSONException e) {
            returnVal = null;
            e.printStackTrace();
        }

        return returnVal;
    }

    /**
     * Reached only through the clickable span that setDescriptionWithLink adds to the description.
     */
    private void openFacebookProfile() {
        ExternalIntentManager.openInBrowserChooser(getActivity(), "https://www.facebook.com/" + facebookId);
    }

    /**
     * The callback is registered on the shared LoginManager before the login starts, so the result
     * that comes back through onActivityResult and callbackManager has a receiver.
     */
    private void setUpFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // A "me" request authorized by the fresh access token; its callback gets a null
                // object when the request fails.
                GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object,
                                                    GraphResponse response) {
                        // On failure only the response is logged, and no section is filled.
                        if (object == null) {
                            Logger.e(String.valueOf(response));
                            return;
                        }
                        displayFacebookData(object);
                    }
                });

                // The fields parameter restricts the response to these fields, with likes capped
                // at 100 entries; the app's locale code is sent along with it.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,gender,birthday,relationship_status,interested_in,favorite_teams," +
                        "favorite_athletes,first_name,last_name,about,likes.limit(100)");
                parameters.putString("locale", SettingsRepository.getInstance().getLocaleCode());
                graphRequest.setParameters(parameters);
                // Runs asynchronously, so onCompleted and displayFacebookData run later, after
                // this callback has returned.
                graphRequest.executeAsync();
            }

            // A cancelled or failed login is only logged, and the screen keeps just its title and
            // description.
            @Override
            public void onCancel() {
                Logger.d("CANCEL");
            }

            @Override
            public void onError(FacebookException exception) {
                Logger.e(exception.toString());
            }
        });

        // Passing this fragment makes the login result arrive in this fragment's onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FACEBOOK.PERMISSION));
    }

    /**
     * Each listener passes its own request code and section title, so the dialog text names the
     * section and onPositive knows which list to edit.
     */
    private void setTagClickListeners() {
        genderTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                showRemoveItemDialog(DIALOG_REQUEST_REMOVE_GENDER, getString(R.string.fid_result_gender_section), tag);
            }
        });

        birthdayTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                showRemoveItemDialog(DIALOG_REQUEST_REMOVE_BIRTHDAY, getString(R.string.fid_result_birthday_section), tag);
            }
        });

        aboutMeTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                showRemoveItemDialog(DIALOG_REQUEST_REMOVE_ABOUT_ME, getString(R.string.fid_result_about_me_section), tag);
            }
        });

        relationshipTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                showRemoveItemDialog(DIALOG_REQUEST_REMOVE_RELATIONSHIP, getString(R.string.fid_result_relationship_section), tag);
            }
        });

        interestTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                showRemoveItemDialog(DIALOG_REQUEST_REMOVE_INTEREST, getString(R.string.fid_result_interest_section), tag);
            }
        });

        activitiesTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                showRemoveItemDialog(DIALOG_REQUEST_REMOVE_ACTIVITIES, getString(R.string.fid_result_activities_section), tag);
            }
        });

        sportsTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                showRemoveItemDialog(DIALOG_REQUEST_REMOVE_SPORTS, getString(R.string.fid_result_sports_section), tag);
            }
        });
    }

    /**
     * One typeface is loaded once and shared by all seven groups, which also get the same card
     * background. It needs the group fields already bound, which is why onViewCreated calls it
     * last.
     */
    private void applyTagTypeface() {
        Typeface typeface = TypefaceUtils.getTypeface(getContext(), "font/OpenSans-SemiBold.ttf");
        genderTagGroup.setCustomTypeface(typeface);
        genderTagGroup.setTagBackgroundResource(R.drawable.x_card_white);

        birthdayTagGroup.setCustomTypeface(typeface);
        birthdayTagGroup.setTagBackgroundResource(R.drawable.x_card_white);

        aboutMeTagGroup.setCustomTypeface(typeface);
        aboutMeTagGroup.setTagBackgroundResource(R.drawable.x_card_white);

        relationshipTagGroup.setCustomTypeface(typeface);
        relationshipTagGroup.setTagBackgroundResource(R.drawable.x_card_white);

        interestTagGroup.setCustomTypeface(typeface);
        interestTagGroup.setTagBackgroundResource(R.drawable.x_card_white);

        sportsTagGroup.setCustomTypeface(typeface);
        sportsTagGroup.setTagBackgroundResource(R.drawable.x_card_white);

        activitiesTagGroup.setCustomTypeface(typeface);
        activitiesTagGroup.setTagBackgroundResource(R.drawable.x_card_white);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Pressing the auth error dialog's button hands recovery to ErrorAuthUtils with the host
     * activity.
     */
    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    /**
     * Forwarding to callbackManager lets the Facebook SDK deliver the login result to the callback
     * from setUpFacebookLogin; without it onSuccess never runs and no data is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Enables onCreateOptionsMenu, which is where the toolbar title is set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // Shows a toolbar keyed by TAG with only the import section title.
        ToolbarHelper.getFacade(getActivity()).show(TAG,
                new NoneTitleCommand(getString(R.string.section_title_import_facebook_data))
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_import_facebook_data_result, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The login is started first, but its result arrives only through onActivityResult after this
     * method has finished, by which time the tag views below have been bound.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpFacebookLogin();

        ((TextView) view.findViewById(R.id.fid_result_title)).setText(
                String.format(getString(R.string.fid_result_title), getArguments().getString(USER_NAME, ""))
        );

        // Appends a tappable profile link after the description text.
        setDescriptionWithLink(
                (TextView) view.findViewById(R.id.fid_result_description),
                getString(R.string.fid_result_descriptions),
                getString(R.string.fid_result_descriptions_profile_string)
        );

        genderTagLayout = (LinearLayout) view.findViewById(R.id.gender_tag_layout);
        genderTagGroup = (TagGroup) view.findViewById(R.id.gender_tag_group);
        birthdayTagLayout = (LinearLayout) view.findViewById(R.id.birthday_tag_layout);
        birthdayTagGroup = (TagGroup) view.findViewById(R.id.birthday_tag_group);
        aboutMeTagLayout = (LinearLayout) view.findViewById(R.id.about_me_tag_layout);
        aboutMeTagGroup = (TagGroup) view.findViewById(R.id.about_me_tag_group);
        relationshipTagLayout = (LinearLayout) view.findViewById(R.id.relationship_tag_layout);
        relationshipTagGroup = (TagGroup) view.findViewById(R.id.relationship_tag_group);
        interestTagLayout = (LinearLayout) view.findViewById(R.id.interest_tag_layout);
        interestTagGroup = (TagGroup) view.findViewById(R.id.interest_tag_group);
        sportsTagLayout = (LinearLayout) view.findViewById(R.id.sports_tag_layout);
        sportsTagGroup = (TagGroup) view.findViewById(R.id.sports_tag_group);
        activitiesTagLayout = (LinearLayout) view.findViewById(R.id.activities_tag_layout);
        activitiesTagGroup = (TagGroup) view.findViewById(R.id.activities_tag_group);

        // Both calls read the tag group fields, so they must come after the findViewById lookups
        // above.
        applyTagTypeface();
        setTagClickListeners();
    }

    @Override
    public void showMessage(String message) {
        // Message display is handed entirely to ErrorRetryUtils.
        ErrorRetryUtils.showMessage(this, message);
    }

    /**
     * Each section is made visible only when it has at least one entry; sections with no data keep
     * the visibility set in the layout.
     */
    private void displayFacebookData(JSONObject object) {
        Logger.d(object);

        // May become null when the response lacks "id", because getJsonString swallows the error.
        facebookId = getJsonString(object, "id");

        String gender = getJsonString(object, "gender");
        String birthday = getJsonString(object, "birthday");
        String about = getJsonString(object, "about");
        String relationship = getJsonString(object, "relationship_status");
        // Interest, activity and sports lists are replaced outright, while gender, birthday and
        // about-me lists are cleared before their entries are appended.
        interestList = parseCapitalizedArray(object, "interested_in");
        activitiesList = parseNameList(object, "likes");
        sportsList = parseNameArray(object, "favorite_teams");
        sportsList.addAll(parseNameArray(object, "favorite_athletes"));
        genderList.clear();
        birthdayList.clear();
        aboutMeList.clear();

        // Gender and birthday each produce at most one tag, capitalized before display.
        if (gender != null) {
            genderTagLayout.setVisibility(View.VISIBLE);
            genderList.add(capitalize(gender));

            genderTagGroup.setTags(genderList);
        }

        if (birthday != null) {
            birthdayTagLayout.setVisibility(View.VISIBLE);
            birthdayList.add(capitalize(birthday));

            birthdayTagGroup.setTags(birthdayList);
        }

        // Only the about text is not capitalized; anything over 20 characters is cut to its first
        // 20 plus "...", so a 35-character text shows as 23 characters, and 20 or fewer are kept
        // whole.
        if (about != null) {
            aboutMeList.add(about.length() > 20 ? about.substring(0, 20) + "..." : about);
        }

        // The relationship status is shown among the about-me tags
        if (relationship != null) {
            // Because it lives in aboutMeList, removing this tag goes through
            // DIALOG_REQUEST_REMOVE_ABOUT_ME, not the relationship code.
            aboutMeList.add(capitalize(relationship));
        }

        if (aboutMeList.size() > 0) {
            aboutMeTagLayout.setVisibility(View.VISIBLE);
            aboutMeTagGroup.setTags(aboutMeList);
        }

        // Interest entries come from the "interested_in" string array, capitalized.
        if (interestList.size() > 0) {
            interestTagLayout.setVisibility(View.VISIBLE);
            interestTagGroup.setTags(interestList);
        }

        // Activities are the names of the user's likes, at most 100 because of the request limit.
        if (activitiesList.size() > 0) {
            activitiesTagLayout.setVisibility(View.VISIBLE);
            activitiesTagGroup.setTags(activitiesList);
        }

        // Teams come first and athletes are appended after them in the same list.
        if (sportsList.size() > 0) {
            sportsTagLayout.setVisibility(View.VISIBLE);
            sportsTagGroup.setTags(sportsList);
        }
    }

    /**
     * Expects an object holding a "data" array of objects with a "name", so
     * {"likes":{"data":[{"name":"A"},{"name":"B"}]}} gives ["A","B"]. Names are not capitalized,
     * and on any JSON error the names gathered so far are returned.
     */
    private List<String> parseNameList(JSONObject jsonObj, String arrayName) {
        List<String> returnList = new ArrayList<>();

        try {
            JSONArray jsonArray = jsonObj.getJSONObject(arrayName).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); ++i) {
                returnList.add(jsonArray.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnList;
    }

    /**
     * Like parseNameList but for a bare array of objects with a "name", as the team and athlete
     * fields are read; a missing key yields an empty list.
     */
    private List<String> parseNameArray(JSONObject jsonObj, String arrayName) {
        List<String> returnList = new ArrayList<>();

        try {
            JSONArray jsonArray = jsonObj.getJSONArray(arrayName);
            for (int i = 0; i < jsonArray.length(); ++i) {
                returnList.add(jsonArray.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnList;
    }

    /**
     * Appends the link text after the description and styles it with three spans (color, semi-bold
     * typeface, click). With text "Abc" and link "Xyz" the result is "Abc Xyz", and the spans
     * cover the four characters " Xyz".
     */
    private void setDescriptionWithLink(TextView textView, String text, String link) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(text);

        // The leading space is part of the spanned text, so it is colored and clickable too.
        String linkText = " " + link;
        SpannableString ss = new SpannableString(linkText);
        ss.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                        R.color.berry)),
                0,
                linkText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );

        ss.setSpan(
                new CustomTypefaceSpan("", TypefaceUtils.getTypeface(getContext(), "font/OpenSans-SemiBold.ttf")),
                0,
                linkText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );

        ss.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        openFacebookProfile();
                    }
                },
                0,
                linkText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );

        ssb.append(ss);

        textView.setText(ssb);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The loading overlay is hidden before the auth error dialog is shown; its button comes back
     * through onErrorAuthButtonClick.
     */
    @Override
    public void showNetworkError(String requestCode, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, error, this);
    }

    /**
     * The retry dialog's button comes back through onErrorRetryButtonClick, which asks the
     * presenter to repeat the call.
     */
    @Override
    public void showFailure(String requestCode, Throwable error) {
        ErrorRetryUtils.showRetryError(this, requestCode, error, this);
    }

    @Override
    public void onErrorRetryButtonClick(String requestCode, int dialogRequestCode) {
        getPresenter().retryNetworkCall();
    }

    /**
     * The message is formatted from the section title and tag text. The request code and the tag
     * text, wrapped in a StringParcelable, are handed back to onPositive or onNegative on this
     * fragment.
     */
    private void showRemoveItemDialog(int requestCode, String title, String itemText) {
        GenericTwoBtnDialogFragment genericTwoBtnDialogFragment = GenericTwoBtnDialogFragment.newInstance(
                null,
                String.format(getString(R.string.fid_result_remove_item_message), title, itemText),
                getString(R.string.fid_result_remove_item_positive),
                getString(R.string.fid_result_remove_item_negative),
                requestCode,
                new StringParcelable(itemText),
                this
        );

        genericTwoBtnDialogFragment.show(getActivity().getSupportFragmentManager(), GenericTwoBtnDialogFragment.TAG);
    }

    /**
     * Unwraps the tag text, edits only the list chosen by the request code, re-sets that group's
     * tags and hides the section when its list is empty; an unknown code changes nothing.
     */
    @Override
    public void onPositive(int i, Parcelable parcelable) {
        String tag = StringParcelable.class.cast(parcelable).getValue();

        switch (i) {
            case DIALOG_REQUEST_REMOVE_GENDER:
                // remove(Object) drops only the first equal entry, so if two likes share a name,
                // one tap removes one and the other tag stays.
                genderList.remove(tag);
                genderTagGroup.setTags(genderList);
                if (genderList.size() == 0) {
                    genderTagLayout.setVisibility(View.GONE);
                }
                break;

            case DIALOG_REQUEST_REMOVE_BIRTHDAY:
                birthdayList.remove(tag);
                birthdayTagGroup.setTags(birthdayList);
                if (birthdayList.size() == 0) {
                    birthdayTagLayout.setVisibility(View.GONE);
                }
                break;

            case DIALOG_REQUEST_REMOVE_ABOUT_ME:
                aboutMeList.remove(tag);
                aboutMeTagGroup.setTags(aboutMeList);
                if (aboutMeList.size() == 0) {
                    aboutMeTagLayout.setVisibility(View.GONE);
                }
                break;

            case DIALOG_REQUEST_REMOVE_RELATIONSHIP:
                relationshipList.remove(tag);
                relationshipTagGroup.setTags(relationshipList);
                if (relationshipList.size() == 0) {
                    relationshipTagLayout.setVisibility(View.GONE);
                }
                break;

            case DIALOG_REQUEST_REMOVE_INTEREST:
                interestList.remove(tag);
                interestTagGroup.setTags(interestList);
                if (interestList.size() == 0) {
                    interestTagLayout.setVisibility(View.GONE);
                }
                break;

            case DIALOG_REQUEST_REMOVE_ACTIVITIES:
                activitiesList.remove(tag);
                activitiesTagGroup.setTags(activitiesList);
                if (activitiesList.size() == 0) {
                    activitiesTagLayout.setVisibility(View.GONE);
                }
                break;

            case DIALOG_REQUEST_REMOVE_SPORTS:
                sportsList.remove(tag);
                sportsTagGroup.setTags(sportsList);
                if (sportsList.size() == 0) {
                    sportsTagLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Declining leaves every list and tag group unchanged.
     */
    @Override
    public void onNegative(int i, Parcelable parcelable) {

    }
}

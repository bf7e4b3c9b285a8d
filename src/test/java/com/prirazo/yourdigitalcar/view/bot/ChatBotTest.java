/*
 * Robolectric tests that drive the car assistant's chat screen from start to finish. Each test
 * opens the chat, either from the signed-in home's car card or as a guest, and sends requests
 * through the chat's input box. It then waits for the answers by polling the view model's message
 * list, taps the buttons in those answers and checks the intents they start. When a chat button
 * opens another screen, the test builds that screen, fills it in and hands its result back to the
 * chat's activity with receiveResult. Only then does the chat reply. Some tests also read the
 * backend's stores to confirm that the data was saved.
 */
package com.prirazo.yourdigitalcar.view.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.prirazo.yourdigitalcar.model.preferences.KeyValuePrefs;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.main.MainContentsFragment;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemConfigModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ButtonsChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.CardChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import backend.Backend;
import com.aigestudio.wheelpicker.WheelPicker;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirazo.yourdigitalcar.view.dealer.DealerMapTest;
import com.prirazo.yourdigitalcar.view.dialog.generic.OdometerDialogFragment;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteConveyedCarActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputDateAndTimeMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputDateMsgModelView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.StartPathTest;
import com.prirazo.yourdigitalcar.view.bot.dialog.ChatBotHelpDialogFragment;
import com.prirazo.yourdigitalcar.view.configurations.ConfigDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.generic.WebViewActivity;
import com.prirazo.yourdigitalcar.view.loadconfiguration.LoadConfigActivity;
import com.prirazo.yourdigitalcar.view.mopar.MoparProtectionDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.promos.PromoPreSaleDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.customercare.CallMeBackActivity;
import com.prirazo.yourdigitalcar.view.dealer.DealerActivity;
import com.prirazo.yourdigitalcar.view.roadsideassistance.RoadAssistanceContainerActivity;
import com.prirazo.yourdigitalcar.view.login.AccountTestSupport;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.MenuSectionsTest;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat with the car assistant, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatBotTest {

    /**
     * Polls at most 200 times. Each pass idles the main looper so posted UI work runs, then sleeps
     * 50 ms so background work can go on, which gives about 10 seconds in all. The final assert
     * fails the test if the condition never became true, so callers never go on with a state that
     * was not reached.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Follows a deep link through RoutingActivity to the chat that MainActivity opens. */
    static ChatBotFragment openChat(String link) throws InterruptedException {
        // the device id that a phone has and Robolectric lacks
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0ffee");
        // Clearing both flags keeps the first-settings selection and the tutorial from coming up
        // in front of the chat.
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        KeyValuePrefs.putBoolean("tutorial_enabled", false);
        // RoutingActivity receives the link as an ACTION_VIEW intent. The activity it starts next,
        // read through its shadow, is the MainActivity intent that carries the route on.
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // The chat fragment is added after setup rather than during it, so the lookup has to wait
        // for it to appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(routing).getNextStartedActivity()).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null);
        return (ChatBotFragment) main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG);
    }

    /**
     * True when at least one message's label equals the text exactly.
     */
    public static boolean shows(ChatBotFragment chat, String text) {
        return count(chat, text) > 0;
    }

    /** How many of the chat's messages read the text. */
    static long count(ChatBotFragment chat, String text) {
        // Only ATextMsgModelView messages are counted, and their label must equal the text in
        // full, so partial matches and other kinds of message never count.
        return chat.getViewModel().getChatMsgList().stream()
                .filter(msg -> msg instanceof ATextMsgModelView && text.equals(((ATextMsgModelView) msg).getLabel())).count();
    }

    /** The configuration card that the chat shows once its answer is there; null before. */
    public static CardItemConfigModelView configurationCard(ChatBotFragment chat) {
        // The null checks let this run as a polling condition before the fragment, its view model
        // or its list exist.
        if (chat == null || chat.getViewModel() == null || chat.getViewModel().getChatMsgList() == null) return null;
        for (ABotMessageModelView msg : chat.getViewModel().getChatMsgList()) {
            // Only the first card of each card message is checked, and the first matching message
            // in list order wins.
            if (msg instanceof CardChatBotMsgModelView && ((CardChatBotMsgModelView) msg).getCardList().get(0) instanceof CardItemConfigModelView) {
                return (CardItemConfigModelView) ((CardChatBotMsgModelView) msg).getCardList().get(0);
            }
        }
        return null;
    }

    /** The view showing the text, once the chat's lists are laid out; null while it is not there yet. */
    public static View shown(View root, String text) {
        // A null root gives null, so callers can poll through chat.getView() before the fragment
        // has a view.
        return root == null ? null : StartPathTest.withText(StartPathTest.laidOut(root), text);
    }

    /** Home for the signed-in owner, then the digital car's card opens the chat. */
    public static ChatBotFragment openChatFromHome() {
        // Logging in first makes MainActivity open on the owner's home, whose card carries the
        // chat button used below.
        AccountTestSupport.login(AccountTestSupport.EMAIL, AccountTestSupport.PASSWORD);
        KeyValuePrefs.putBoolean("first_settings_selection_enabled", false);
        KeyValuePrefs.putBoolean("tutorial_enabled", false);
        // Two car ids are selected so that the home lists more than one avatar. The code below
        // then has to find and scroll to the one it wants.
        KeyValuePrefs.putStringSet("selected_car_list", Set.of("500", "PANDA")); // the cars chosen in the tutorial
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainContentsFragment home = (MainContentsFragment) main.getSupportFragmentManager().findFragmentByTag(MainContentsFragment.TAG);
        RecyclerView avatars = main.findViewById(R.id.main_contents_car_avatar_recycler);
        // A one-element array, because the lambda cannot assign a local variable; -1 means the car
        // has not been found yet.
        int[] panda = {-1};
        StartPathTest.waitFor(() -> {
            List<CarAvatarModelView> list = home.getViewModel().getCarAvatarModelViewList();
            if (list == null) return false;
            // Scans the whole list and keeps the last index whose id matches. The wait ends only
            // once the view model has built a list that contains that id.
            for (int i = 0; i < list.size(); i++) {
                if ("PANDA".equals(list.get(i).getId())) panda[0] = i;
            }
            return panda[0] >= 0;
        });
        // Scrolling the avatar recycler to that index selects the car whose cards, and so whose
        // chat button, are laid out in the card recycler.
        avatars.smoothScrollToPosition(panda[0]); // a swipe to the car's avatar
        View cards = main.findViewById(R.id.main_contents_card_recycler);
        View[] chatButton = new View[1];
        // The assignment inside the condition keeps the button as soon as layout produces it, so
        // it can be clicked outside the lambda.
        StartPathTest.waitFor(() -> (chatButton[0] = StartPathTest.laidOut(cards).findViewById(R.id.btn_item_box_digital_owner_redirect_bot_chat)) != null);
        chatButton[0].performClick();
        StartPathTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null);
        return (ChatBotFragment) main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG);
    }

    /** Types the request in the chat's box, opened by its "Write a message" button, sends it and waits for the answer. */
    static void ask(ChatBotFragment chat, String request, String answer) {
        // Requests go in through the same button-and-box path as any typed answer, under the
        // "Write a message" label.
        type(chat, "Write a message", request, answer);
    }

    /** Taps the answer's input button, types the text in the box that it opens, sends it and waits for the answer. */
    static void type(ChatBotFragment chat, String button, String text, String answer) {
        // The answer is matched as a whole message label, so a reply that only contains the text
        // does not end the wait.
        send(chat, button, text);
        StartPathTest.waitFor(() -> shows(chat, answer));
    }

    /** Taps the answer's input button, types the text in the box that it opens and sends it. */
    public static void send(ChatBotFragment chat, String button, String text) {
        // The tap shows the input box. The text is then set directly and sent with the insert
        // button, without waiting for anything.
        StartPathTest.tap(chat.requireView(), button);
        ((TextView) chat.requireView().findViewById(R.id.input_text)).setText(text);
        chat.requireView().findViewById(R.id.btn_insert).performClick();
    }

    /** Taps the answer's button and returns the screen that it starts. */
    static Intent press(ChatBotFragment chat, String button) {
        // The tap starts the screen synchronously here, so the next started intent can be read
        // straight away.
        StartPathTest.tap(chat.requireView(), button);
        return StartPathTest.nextStarted(chat.requireActivity());
    }

    /**
     * A dialog counts as shown once a fragment with the tag is in the activity's fragment manager.
     */
    static boolean dialogShown(ChatBotFragment chat, String tag) {
        return chat.requireActivity().getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    @Test
    public void theAssistantOpensTheSectionsWithTheUsersData() {
        ChatBotFragment chat = openChatFromHome();
        ask(chat, "roadside help", "Roadside assistance for your Panda is one tap away.");
        // Only the target class of the started intent is checked, not its extras.
        assertEquals(RoadAssistanceContainerActivity.class.getName(), press(chat, "Roadside assistance").getComponent().getClassName());
        ask(chat, "show my dealer", "Your dealer is Autosalone Centro, Via Roma 1, Torino.");
        assertEquals(DealerActivity.class.getName(), press(chat, "Show Autosalone Centro").getComponent().getClassName());
        ask(chat, "any offer?", "Our offer: Spring offer.");
        StartPathTest.tap(chat.requireView(), "See Spring offer");
        StartPathTest.waitFor(() -> dialogShown(chat, PromoPreSaleDetailDialogFragment.TAG));
        ask(chat, "a warranty plan", "A plan for your Panda: Warranty +2 years.");
        StartPathTest.tap(chat.requireView(), "See Warranty +2 years");
        StartPathTest.waitFor(() -> dialogShown(chat, MoparProtectionDetailDialogFragment.TAG));
        ask(chat, "configuration details", "You have no configuration of the Panda yet.");
        // The configuration is imported on LoadConfigActivity. The chat hears about it only when
        // that screen's result code and intent reach the chat's activity.
        Intent load = press(chat, "Load a configuration");
        LoadConfigActivity screen = Robolectric.buildActivity(LoadConfigActivity.class, load).setup().get();
        ((EditText) screen.findViewById(R.id.load_configuration_input_text)).setText("CFGPAN01");
        screen.findViewById(R.id.load_configuration_input_text_btn_import).performClick();
        // The import button finishes the screen once the import is done; its result is read only
        // after that.
        StartPathTest.waitFor(screen::isFinishing);
        shadowOf(chat.requireActivity()).receiveResult(load, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The configuration card has to be in the list before the same request is sent again, or
        // the answer would still say there is none.
        StartPathTest.waitFor(() -> configurationCard(chat) != null);
        ask(chat, "configuration details", "Panda city is your configuration of the Panda.");
        StartPathTest.tap(chat.requireView(), "See Panda city");
        StartPathTest.waitFor(() -> dialogShown(chat, ConfigDetailDialogFragment.TAG));
        ask(chat, "customer care", "Customer care can call you back.");
        Intent care = press(chat, "Call me back");
        assertEquals(CallMeBackActivity.class.getName(), care.getComponent().getClassName());
        // RESULT_OK with an empty intent is enough for the chat to confirm the callback by the
        // user's name.
        shadowOf(chat.requireActivity()).receiveResult(care, Activity.RESULT_OK, new Intent());
        StartPathTest.waitFor(() -> shows(chat, "Customer care will call you back, Mario."));
        ask(chat, "a survey", "Tell us how I did.");
        Intent survey = press(chat, "Take the survey");
        assertEquals(WebViewActivity.class.getName(), survey.getComponent().getClassName());
        // The extras' text is passed as the assertion message, so a failure shows what the web
        // screen received. The check expects the survey path to end in the car's id.
        assertTrue(survey.getExtras().toString(), survey.getExtras().toString().contains("/survey/PANDA"));
    }

    @Test
    public void theAssistantDialsMapsBrowsesAndFillsTheCalendarWithTheDealersData() {
        ChatBotFragment chat = openChatFromHome();
        // The dial and calendar actions need these permissions granted, otherwise they would ask
        // for them instead of acting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CALENDAR);
        Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=45.070300,7.686900")).setPackage("com.google.android.apps.maps");
        Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("https://centro.dealer.example"));
        // Registering handlers makes the map and site intents resolve, so the chat starts them
        // rather than finding no app.
        StartPathTest.installHandler(map, map.getPackage()); // the maps app and a browser on the phone
        StartPathTest.installHandler(site, "org.browser");
        ask(chat, "call the dealer", "Autosalone Centro answers at +39 011 111111.");
        // The dealer's number is passed through in the tel: URI with its spaces.
        assertEquals("tel:+39 011 111111", press(chat, "Call Autosalone Centro").getDataString());
        ask(chat, "take me there", "Autosalone Centro is in Torino, Via Roma 1.");
        assertEquals(map.getData(), press(chat, "Take me there").getData());
        ask(chat, "the website", "Here is the site of Autosalone Centro.");
        Intent chooser = press(chat, "Open https://centro.dealer.example");
        // The site is opened through a chooser; the intent wrapped in its EXTRA_INTENT carries the
        // site's address.
        assertEquals(site.getData(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        ask(chat, "book a service", "Let's book a service for your Panda. Which dealer?");
        StartPathTest.tap(chat.requireView(), "Autosalone Centro");
        // The list reference is read again on every poll, so answers added after this line are
        // seen.
        List<ABotMessageModelView> said = chat.getViewModel().getChatMsgList();
        // Waiting for the buttons message to be last ensures that the slot buttons belong to this
        // answer and not to an earlier one.
        StartPathTest.waitFor(() -> shows(chat, "Autosalone Centro can take your Panda at one of these times.") && said.get(said.size() - 1) instanceof ButtonsChatBotMsgModelView);
        // The third slot's label is reused both to tap it and to build the expected confirmation.
        String slot = ((ButtonsChatBotMsgModelView) said.get(said.size() - 1)).getButtonInfoList().get(2).getActionInfo().getLabel(); // a day and time (the third: the booking screen's tests take the first)
        StartPathTest.tap(chat.requireView(), slot);
        StartPathTest.tap(chat.requireView(), "Add to my calendar");
        // Every space in the slot label becomes " at ", so a label "day time" is expected back as
        // "day at time".
        StartPathTest.waitFor(() -> shows(chat, "Your appointment of " + slot.replace(" ", " at ") + " is in your calendar."));
    }

    @Test
    public void aGuestIsOfferedTheLogInAndWelcomedOnceLoggedIn() {
        // Only one car is selected, so the guest's home shows that car's card alone.
        KeyValuePrefs.putStringSet("selected_car_list", Set.of("500")); // the car chosen in the tutorial
        // This home is opened without the login that openChatFromHome does, so the card offers the
        // prospect's chat button.
        MainActivity main = MenuSectionsTest.home();
        View[] chatButton = new View[1];
        StartPathTest.waitFor(() -> (chatButton[0] = StartPathTest.laidOut(main.findViewById(R.id.main_contents_card_recycler))
                .findViewById(R.id.btn_item_box_digital_prospect_redirect_bot_chat)) != null);
        chatButton[0].performClick();
        StartPathTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG) != null);
        ChatBotFragment chat = (ChatBotFragment) main.getSupportFragmentManager().findFragmentByTag(ChatBotFragment.TAG);
        ask(chat, "a warranty plan", "Log in and I can tell you about your own 500.");
        // This check runs after the answer has arrived, so the greeting is certain to be in the
        // list by then.
        assertTrue(shows(chat, "Hi, I am your 500. What can I do for you?")); // a guest is greeted without a name
        // a later button's word is readable: the colour that its background is painted with is not its word's
        View[] google = new View[1];
        // The button is looked up in the laid-out views because its colours are read from the
        // rendered view.
        StartPathTest.waitFor(() -> (google[0] = shown(chat.getView(), "Log in with Google")) != null);
        ColorStateList tint = ViewCompat.getBackgroundTintList(google[0]);
        // The tint list is used when the view has one. Otherwise the colour comes from the
        // background's current GradientDrawable, in either case for the view's present drawable
        // state, with 0 as the fallback.
        int background = (tint != null ? tint : ((GradientDrawable) google[0].getBackground().getCurrent()).getColor()).getColorForState(google[0].getDrawableState(), 0);
        assertNotEquals(((Button) google[0]).getCurrentTextColor(), background);
        Intent login = press(chat, "Log in");
        // The log-in screen is opened from the intent that the chat's button started, so it
        // returns its result to the chat.
        LoginActivity screen = AccountTestSupport.open(LoginActivity.class, login);
        AccountTestSupport.type(screen, R.id.login_input_email, AccountTestSupport.EMAIL);
        AccountTestSupport.type(screen, R.id.login_input_password, AccountTestSupport.PASSWORD);
        AccountTestSupport.click(screen, R.id.login_btn_confirm);
        StartPathTest.waitFor(screen::isFinishing);
        // The result goes to MainActivity, the activity that hosts the chat and started the log-in
        // screen.
        shadowOf(main).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        StartPathTest.waitFor(() -> shows(chat, "Welcome, Mario: you are logged in."));
    }

    /** The assistant's reading of the instant that the user's latest message of the kind sent, in the pattern. */
    static String noted(ChatBotFragment chat, Class<?> kind, String pattern) {
        // The last matching message wins, so the latest date that the user sent is the one read
        // back.
        String[] sent = new String[1];
        StartPathTest.waitFor(() -> {
            for (ABotMessageModelView m : chat.getViewModel().getChatMsgList()) if (kind.isInstance(m)) sent[0] = ((ATextMsgModelView) m).getText();
            return sent[0] != null;
        });
        // The sent text is parsed as an ISO-8601 instant and formatted in the device's zone. The
        // expected reply therefore follows from what was sent, not from the test's clock.
        return "Noted: " + DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.parse(sent[0])) + ".";
    }

    /** Taps the OK of the picker dialog that the chat shows under the tag. */
    static void pick(ChatBotFragment chat, String tag) {
        DialogFragment[] picker = new DialogFragment[1];
        // The wait ends only once the fragment is there and its dialog has been created, since the
        // OK button lives in that dialog's window.
        StartPathTest.waitFor(() -> (picker[0] = (DialogFragment) chat.getParentFragmentManager().findFragmentByTag(tag)) != null && picker[0].getDialog() != null);
        StartPathTest.tap(picker[0].getDialog().getWindow().getDecorView(), "OK");
    }

    @Test
    public void typedAndPickedAnswersAreReadBackAndTheMileageStored() {
        ChatBotFragment chat = openChatFromHome();
        ask(chat, "my plate", "Your Panda: plate FX123AB, VIN ZFA31200000123456.");
        StartPathTest.tap(chat.requireView(), "Look up another car");
        StartPathTest.waitFor(() -> shows(chat, "Type the plate or the VIN of the car."));
        // A six-character VIN is refused with the length rule in the answer. The plate that
        // follows shows that the lookup still works after a failure.
        type(chat, "Type a VIN", "ZFA356", "I can't find ZFA356: A VIN has 17 letters and digits.");
        type(chat, "Type a plate", "FZ789EF", "FZ789EF: a Tipo SW 1.6 of 2020, Grey, plate FZ789EF, VIN ZFA35600000777777.");
        ask(chat, "take a note", "What shall I note?");
        type(chat, "Write a note", "Winter tyres in November", "Noted: \"Winter tyres in November\".");
        ask(chat, "my phone number", "Which number can I call?");
        type(chat, "Type your number", "3331234567", "I will call you at 3331234567.");

        ask(chat, "pick a date", "Which day?");
        StartPathTest.tap(chat.requireView(), "Pick a date");
        pick(chat, "dialogDate");
        StartPathTest.waitFor(() -> shows(chat, noted(chat, ActionInputDateMsgModelView.class, "dd/MM/yyyy")));
        ask(chat, "a date and time", "When?");
        StartPathTest.tap(chat.requireView(), "Pick a date and time");
        // The date-and-time input opens its date dialog first and its time dialog only after the
        // date's OK.
        pick(chat, "dialogDate");
        pick(chat, "dialogTime");
        StartPathTest.waitFor(() -> shows(chat, noted(chat, ActionInputDateAndTimeMsgModelView.class, "dd/MM/yyyy HH:mm")));

        sharePosition(chat);

        ask(chat, "mileage", "Your Panda shows 42000 km.");
        Intent odometer = press(chat, "Update the mileage");
        // The odometer screen is built from the intent the chat started, so it carries the current
        // reading in.
        OdometerWrapperActivity reading = Robolectric.buildActivity(OdometerWrapperActivity.class, odometer).setup().get();
        Dialog wheels = ((DialogFragment) reading.getSupportFragmentManager().findFragmentByTag(OdometerDialogFragment.TAG)).getDialog();
        ((WheelPicker) wheels.findViewById(R.id.digit3)).setSelectedItemPosition(3); // 043000
        // The OK is found by the platform's own string, because the dialog uses that label.
        StartPathTest.tap(wheels.getWindow().getDecorView(), reading.getString(android.R.string.ok));
        // The new reading reaches the chat only through the odometer screen's result, handed to
        // the chat's activity.
        shadowOf(chat.requireActivity()).receiveResult(odometer, shadowOf(reading).getResultCode(), shadowOf(reading).getResultIntent());
        StartPathTest.waitFor(() -> shows(chat, "Done: your Panda now shows 43000 km."));
        // The stored value is read as text from the first vehicle of the first user in the
        // backend's users store.
        assertEquals("43000", Backend.started.store("users").get(0).path("_vehicles").get(0).path("km").asText());
    }

    /**
     * Shared by sharePosition and by the test that counts this answer, so both expect the same
     * text.
     */
    static final String POSITION = "You are at 45.0703, 7.6869: the nearest dealer is Autosalone Centro, 0.0 km away.";

    /** Asks to share the position, which is refused until the user allows it, then allowed. */
    static void sharePosition(ChatBotFragment chat) {
        // The first tap is refused because no position is available yet. The answer names
        // permission as the cause.
        ask(chat, "my position", "Share your position and I find the nearest dealer.");
        StartPathTest.tap(chat.requireView(), "Share my position");
        StartPathTest.waitFor(() -> shows(chat, "I can't see where you are (permission)."));
        // Sets up the user's position the way the dealer map tests do, so the second try can
        // locate the user.
        DealerMapTest.locateUser();
        StartPathTest.tap(chat.requireView(), "Allow my position");
        StartPathTest.waitFor(() -> shows(chat, POSITION));
    }

    @Test
    public void thePositionIsSharedAgainOnceAllowed() {
        ChatBotFragment chat = openChatFromHome();
        sharePosition(chat);
        // Sent without waiting on the answer text, because that answer is already in the list
        // once; the wait below looks for a second copy instead.
        send(chat, "Write a message", "my position");
        StartPathTest.waitFor(() -> count(chat, "Share your position and I find the nearest dealer.") == 2);
        // the new answer's button, not the user's earlier message that shows its label
        View[] buttons = new View[1];
        // list_buttons is searched in the laid-out views, so the button that is tapped belongs to
        // a buttons list and not to a text bubble.
        StartPathTest.waitFor(() -> (buttons[0] = StartPathTest.laidOut(chat.requireView()).findViewById(R.id.list_buttons)) != null);
        StartPathTest.tap(buttons[0], "Share my position");
        // A second copy of the position answer shows that the second share succeeded without
        // asking for permission again.
        StartPathTest.waitFor(() -> count(chat, POSITION) == 2);
    }

    @Test
    public void aWebAddressInAnAnswerOpensInTheBrowser() {
        ChatBotFragment chat = openChatFromHome();
        ask(chat, "take a note", "What shall I note?");
        String answer = "Noted: \"Tyres at www.example.com\".";
        // The note's text is echoed in the answer, so the address ends up inside the chat's own
        // bubble.
        type(chat, "Write a note", "Tyres at www.example.com", answer);
        TextView[] bubble = new TextView[1];
        StartPathTest.waitFor(() -> (bubble[0] = (TextView) shown(chat.getView(), answer)) != null);
        // The spans are read from the bubble's displayed text over its whole length; exactly one
        // link is expected for the one address.
        URLSpan[] links = ((Spanned) bubble[0].getText()).getSpans(0, bubble[0].length(), URLSpan.class);
        assertEquals(1, links.length);
        // Clicking the span starts a view intent; the expected address carries an http scheme that
        // the typed text did not have.
        links[0].onClick(bubble[0]);
        assertEquals("http://www.example.com", StartPathTest.nextStarted(chat.requireActivity()).getDataString());
    }

    @Test
    public void aTradeInIsAskedForAndItsQuoteStored() {
        ChatBotFragment chat = openChatFromHome();
        ask(chat, "can I trade in my car?", "Autosalone Centro can take your car in part exchange for the Panda.");
        Intent tradeIn = press(chat, "Trade in my car");
        GetQuoteConveyedCarActivity screen = Robolectric.buildActivity(GetQuoteConveyedCarActivity.class, tradeIn).setup().get();
        String[] car = new String[3];
        int[] spinners = {R.id.get_quote_make_spinner, R.id.get_quote_model_spinner, R.id.get_quote_year_spinner};
        // Each spinner gets its second entry. The looper is idled before reading the selection so
        // that its listener runs before the next spinner is set.
        for (int i = 0; i < 3; i++) {
            Spinner spinner = screen.findViewById(spinners[i]);
            spinner.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            car[i] = spinner.getSelectedItem().toString();
        }
        screen.findViewById(R.id.get_quote_btn_continue).performClick();
        // The continue button sets the screen's result, which is then handed to the chat's
        // activity to trigger the confirmation.
        shadowOf(chat.requireActivity()).receiveResult(tradeIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        StartPathTest.waitFor(() -> shows(chat, "Done: Autosalone Centro will send you a quote for the Panda with your " + car[0] + " " + car[1] + " of " + car[2] + " traded in."));
        // The newest lead is the last entry of the backend's _leads store.
        JsonNode quote = Backend.started.store("_leads").get(Backend.started.store("_leads").size() - 1);
        // Comparing the five fields as one list shows all of them at once when any one differs.
        assertEquals(List.of("quote", "0101", car[0], car[1], car[2]), List.of(quote.path("_kind").asText(), quote.path("dealersincom").asText(),
                quote.path("ownedcarbranddescription").asText(), quote.path("ownedcarmodeldescription").asText(), quote.path("ownedcarregisterdate").asText()));
    }

    @Test
    public void fromHomeATypedMessageAndATappedSuggestionAreAnswered() {
        ChatBotFragment chat = openChatFromHome();
        // The chat is ready once its "Write a message" button is laid out; the greeting is checked
        // after that.
        StartPathTest.waitFor(() -> shown(chat.getView(), "Write a message") != null);
        assertTrue(shows(chat, "Hi Mario, I am your Panda. What can I do for you?"));

        shown(chat.getView(), "Write a message").performClick();
        // Tapping the button has to reveal the input box container before text can be typed.
        assertEquals(View.VISIBLE, chat.requireView().findViewById(R.id.input_box_container).getVisibility());
        ((TextView) chat.requireView().findViewById(R.id.input_text)).setText("ciao!");
        chat.requireView().findViewById(R.id.btn_insert).performClick();
        StartPathTest.waitFor(() -> shows(chat, "Hello! How can I help you with your car?"));

        // The suggestions button is found across the whole activity window by its string resource,
        // not inside the chat's own view.
        View suggestions = StartPathTest.withText(chat.requireActivity().getWindow().getDecorView(), chat.getString(R.string.chat_bot_btn_show_suggestions_label));
        suggestions.performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        // The wait ends only once the help dialog exists, its dialog is created and the suggestion
        // is laid out in it.
        StartPathTest.waitFor(() -> (dialog[0] = (DialogFragment) chat.getParentFragmentManager().findFragmentByTag(ChatBotHelpDialogFragment.TAG)) != null
                && dialog[0].getDialog() != null && shown(dialog[0].getDialog().getWindow().getDecorView(), "Book a test drive") != null);
        View item = shown(dialog[0].getDialog().getWindow().getDecorView(), "Book a test drive");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent(); // the suggestion's row
        item.performClick();
        // The wait also needs the "Choose a dealer" button, which shows that the tapped suggestion
        // led to an answer with a choice to make.
        StartPathTest.waitFor(() -> shows(chat, "Pick a dealer for your test drive of the Panda.") && shown(chat.getView(), "Choose a dealer") != null);
    }
}

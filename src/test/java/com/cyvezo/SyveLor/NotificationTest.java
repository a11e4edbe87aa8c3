/*
 * Tests push handling by calling the received, opened and ids handlers that the app gave
 * OneSignal, read from OneSignal's private static fields by reflection. payload builds the push
 * data, with one title, subtitle and body for each entry in LANGUAGES, each tagged with its
 * language. The checks read the inbox rows through DatabaseSetInbox, the screens the app opens,
 * and the intents it starts. The app is booted before every test, and builderField needs that to
 * have happened.
 */
package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pushes reach the app as OneSignal hands them in (the received and opened handlers that
 * CMApplication gives it; the ids handler that registers the token): the inbox, a message and a
 * promotion opened from it or from the notification, and the promotions list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationTest {

    /**
     * These are the content keys of every payload. zh-Hans is tagged "(zh)" in the text, so one
     * push stores five rows, one per language.
     */
    private static final String[] LANGUAGES = {"en", "ja", "ru", "th", "zh-Hans"};

    @org.junit.Before
    public void host() throws Exception {
        App.boot();
    }

    @Test
    public void alertAndPromotionArriveOnceALanguageAndTheTokenIsRegistered() throws Exception {
        App.home();
        received(alert("m-100", "Your booking is confirmed"));
        received(promotion("2", "Fly and drive"));

        // Two pushes of five languages each give the 10 rows counted below. Rows 0–4 belong to the
        // alert in LANGUAGES order, so row 3 is the th text, and rows 5–9 belong to the promotion.
        List<HashMap<String, String>> rows = new DatabaseSetInbox(App.boot()).SelectAllData();
        assertEquals(10, rows.size());
        assertEquals("[en, ja, ru, th, zh]", column(rows.subList(0, 5), "col8"));
        assertEquals("Your booking is confirmed (th)", rows.get(3).get("col3"));
        assertEquals("m-100", rows.get(4).get("col1"));
        // The first promotion row stores the type in col5, "1" in col4 and "true" in col9. Later
        // tests expect col4 to change from "1" to "0" once a message is read.
        assertEquals("[promotion, 1, true]", "[" + rows.get(5).get("col5") + ", " + rows.get(5).get("col4")
                + ", " + rows.get(5).get("col9") + "]");
        assertEquals("2", rows.get(9).get("col1"));

        // nanoTime makes the token unique, so the lookup below cannot match a registration left by
        // an earlier run.
        String token = "push-token-" + System.nanoTime();
        idsHandler().idsAvailable("player-1", token);
        // standIn returns "" on any failure, so the wait keeps polling until the token lookup
        // shows the Android device type.
        App.waitFor(() -> standIn("/v2/Notification/GetToken?token=" + token).contains("\"devicetype\":\"a\""));
    }

    @Test
    public void theInboxListsTheMessagesInTheChosenLanguageAndOpensOne() throws Exception {
        MainActivityManuHome home = App.home();
        received(alert("m-1", "Check-in reminder"));
        received(alert("m-2", "Flight time changed"));
        home.findViewById(R.id.tab_inbox).performClick();
        AccountTest.idle();
        Screens.save(home, "inbox");
        LinearLayout list = home.findViewById(R.id.ListMessage);
        assertEquals(2, list.getChildCount());
        // m-2 arrived last, so it is at index 0 and m-1 at index 1.
        assertEquals("newest first", "Flight time changed (en)", title(list, 0));

        list.getChildAt(1).performClick();
        News_Inbox message = App.next(home, News_Inbox.class);
        Screens.save(message, "inbox-message");
        assertEquals("Check-in reminder (en)", message.getActionBar().getTitle().toString());
        assertEquals("Subtitle of Check-in reminder (en)", ((TextView) message.findViewById(R.id.textView1)).getText().toString());
        for (HashMap<String, String> row : new DatabaseSetInbox(message).SelectAllData()) {
            // Only the five rows of the opened message m-1 change to "0"; every other row stays
            // "1".
            assertEquals("read: every language row of m-1 only", row.get("col1").equals("m-1") ? "0" : "1", row.get("col4"));
        }
    }

    @Test
    public void aMessageInThailandsLanguageAfterTheSettingChanges() throws Exception {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.tab_settings).performClick();
        SettingView settings = App.next(home, SettingView.class);
        ListView rows = settings.findViewById(R.id.listResultsView);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // The dialog item at index 3 is the choice the final check expects to produce the th text.
        shadowOf(AccountTest.dialogOf(settings)).clickOnItem(3);
        AccountTest.press(AccountTest.dialogOf(settings), android.content.DialogInterface.BUTTON_POSITIVE);
        // Confirming the language restarts the settings screen; going back from it passes through
        // the splash screen to a new home screen, which shows the new language.
        SettingView again = App.next(settings, SettingView.class);
        again.onBackPressed();
        MainActivityManuHome thai = App.next(App.next(again, SplashScreen.class), MainActivityManuHome.class);

        received(alert("m-7", "Room upgrade"));
        thai.findViewById(R.id.tab_inbox).performClick();
        AccountTest.idle();
        assertEquals("Room upgrade (th)", title(thai.findViewById(R.id.ListMessage), 0));
    }

    @Test
    public void anOpenedAlertShowsItsMessage() throws Exception {
        App.home();
        JSONObject data = alert("m-9", "Payment received");
        received(data);
        opened(data);
        // The opened handler starts the screen from the application context, so the intent is read
        // from the application and not from an activity.
        News_Inbox message = startedByTheApp(News_Inbox.class);
        assertEquals("Payment received (en)", message.getActionBar().getTitle().toString());
        assertEquals("Body of Payment received (en)", ((TextView) message.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void promotionsListAndDetail() throws Exception {
        MainActivityManuHome home = App.home();
        home.findViewById(R.id.promotionCard).performClick();
        Promotion promotions = App.next(home, Promotion.class);
        ListView list = promotions.findViewById(R.id.listview);
        // The wait requires the custom adapter type with at least one row, not merely any adapter,
        // before the rows are read.
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && list.getAdapter() instanceof Promotion.CustomListViewAdapter);
        AccountTest.idle();
        Screens.save(promotions, "promotions");
        assertEquals("Early bird: 15% off hotels in Thailand",
                ((TextView) list.getChildAt(0).findViewById(R.id.textView1)).getText().toString());

        // The thumbnail of the second promotion row opens that promotion's detail screen.
        list.getChildAt(1).findViewById(R.id.relativeLayoutthumbnail).performClick();
        News_Promotion detail = App.next(promotions, News_Promotion.class);
        TextView title = detail.findViewById(R.id.textView1);
        App.waitFor(() -> title.getVisibility() == android.view.View.VISIBLE);
        Screens.save(detail, "promotion-detail");
        assertEquals("Fly and drive Phuket", title.getText().toString());
    }

    @Test
    public void aPromotionOpenedFromItsNotificationIsMarkedReadAndShown() throws Exception {
        News_Promotion detail = openedFromItsNotification(promotion("3", "Tickets"));
        TextView title = detail.findViewById(R.id.textView1);
        App.waitFor(() -> title.getVisibility() == android.view.View.VISIBLE);
        assertTrue(title.getText().length() > 0);
        // Only the one promotion was received here, so all five of its language rows must now be
        // read.
        for (HashMap<String, String> row : new DatabaseSetInbox(detail).SelectAllData()) {
            assertEquals("0", row.get("col4"));
        }
    }

    @Test
    public void aPromotionInTheInboxOpensItsDetail() throws Exception {
        MainActivityManuHome home = App.home();
        received(alert("m-3", "Welcome"));
        received(promotion("1", "Early bird"));
        home.findViewById(R.id.tab_inbox).performClick();
        AccountTest.idle();
        LinearLayout list = home.findViewById(R.id.ListMessage);
        assertEquals("Early bird (en)", title(list, 0));

        list.getChildAt(0).performClick();
        News_Inbox handOff = App.next(home, News_Inbox.class);
        // For a promotion, the message screen finishes itself at once and hands on to the
        // promotion detail, as the next line reads.
        assertTrue(handOff.isFinishing());
        News_Promotion detail = App.next(handOff, News_Promotion.class);
        TextView title = detail.findViewById(R.id.textView1);
        App.waitFor(() -> title.getVisibility() == android.view.View.VISIBLE);
        assertEquals("Early bird: 15% off hotels in Thailand", title.getText().toString());
    }

    @Test
    public void theMessageScreenOpenedForAPromotionFromItsNotificationHandsOnToItsDetail() throws Exception {
        openedFromItsNotification(promotion("2", "Fly and drive"));
        // Built with an intent that carries no extras, so a hand-off it makes can only come from
        // state left by opening the notification above.
        News_Inbox handOff = Robolectric.buildActivity(News_Inbox.class).setup().get();
        assertTrue(handOff.isFinishing());
        assertEquals(News_Promotion.class.getName(), shadowOf(handOff).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownPromotionShowsTheNoResultsAnswer() throws Exception {
        News_Promotion detail = openedFromItsNotification(promotion("999", "Gone"));
        App.waitFor(() -> AccountTest.dialogOf(detail) != null);
        // An unknown id produces the connection message and the try-again text joined by one
        // space.
        assertEquals(detail.getString(R.string.Connection_not_available) + " " + detail.getString(R.string.Please_try_again),
                AccountTest.message(AccountTest.dialogOf(detail)));
    }

    // ---- pushes as OneSignal hands them in ----

    static JSONObject alert(String id, String title) throws Exception {
        return payload("alert", "message_id", id, title);
    }

    /**
     * A promotion carries its id under viewId.
     */
    static JSONObject promotion(String id, String title) throws Exception {
        return payload("promotion", "viewId", id, title);
    }

    /** {"output":{"viewType", id key: id, "content":{language:{"title","subtitle","body"}}}}. */
    private static JSONObject payload(String type, String idKey, String id, String title) throws Exception {
        // For example, title "Welcome" gives content.ja {"title":"Welcome
        // (ja)","subtitle":"Subtitle of Welcome (ja)","body":"Body of Welcome (ja)"}, and
        // content.zh-Hans uses "(zh)".
        JSONObject content = new JSONObject();
        for (String lang : LANGUAGES) {
            String in = " (" + (lang.startsWith("zh") ? "zh" : lang) + ")";
            content.put(lang, new JSONObject().put("title", title + in).put("subtitle", "Subtitle of " + title + in)
                    .put("body", "Body of " + title + in));
        }
        return new JSONObject().put("output", new JSONObject().put("viewType", type).put(idKey, id).put("content", content));
    }

    /**
     * Wraps the data as a notification payload's additional data, with a fixed body, and passes it
     * to the received handler held by OneSignal's init builder.
     */
    static void received(JSONObject data) throws Exception {
        OSNotification n = new OSNotification();
        n.payload = new OSNotificationPayload();
        n.payload.additionalData = data;
        n.payload.body = "A push";
        ((OneSignal.NotificationReceivedHandler) builderField("mNotificationReceivedHandler")).notificationReceived(n);
    }

    /**
     * Builds an open result whose action type is Opened and passes it to the opened handler held
     * by OneSignal's init builder.
     */
    static void opened(JSONObject data) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = data;
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        ((OneSignal.NotificationOpenedHandler) builderField("mNotificationOpenedHandler")).notificationOpened(result);
    }

    /**
     * Reads OneSignal's static mInitBuilder and then the named handler field of that builder. If
     * the builder has not been set, the second read throws a NullPointerException, so the app must
     * have started OneSignal first.
     */
    private static Object builderField(String name) throws Exception {
        Field builder = OneSignal.class.getDeclaredField("mInitBuilder");
        builder.setAccessible(true);
        Field handler = OneSignal.Builder.class.getDeclaredField(name);
        handler.setAccessible(true);
        return handler.get(builder.get(null));
    }

    /** The screen that a handler started from the application context. */
    /** From the home, the push arrives and is tapped; the promotion screen that the app starts. */
    private static News_Promotion openedFromItsNotification(JSONObject data) throws Exception {
        App.home();
        received(data);
        opened(data);
        return startedByTheApp(News_Promotion.class);
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each started screen can be read
     * only once. The activity is built with that same intent so that its extras reach the screen.
     */
    private static <T extends android.app.Activity> T startedByTheApp(Class<T> type) {
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The handler sits in a static field, so it is read without an instance.
     */
    private static OneSignal.IdsAvailableHandler idsHandler() throws Exception {
        Field f = OneSignal.class.getDeclaredField("idsAvailableHandler");
        f.setAccessible(true);
        return (OneSignal.IdsAvailableHandler) f.get(null);
    }

    /**
     * Sends a GET for the path on a fixed host and returns the whole body as UTF-8. Any exception
     * yields "", which the caller's wait treats as not yet matched.
     */
    private static String standIn(String path) {
        try (InputStream in = new URL("https://affiliate-api.travel-booking.example" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses List.toString, so the values come out as "[a, b]" in row order, with absent keys shown
     * as null.
     */
    private static String column(List<HashMap<String, String>> rows, String col) {
        List<String> out = new ArrayList<>();
        for (HashMap<String, String> row : rows) out.add(row.get(col));
        return out.toString();
    }

    /**
     * Reads the Title text of the given child of the inbox list.
     */
    private static String title(LinearLayout list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.Title)).getText().toString();
    }

    @Test
    public void aPromotionWithALinkOffersToOpenIt() throws Exception {
        News_Promotion detail = openedFromItsNotification(promotion("2", "Fly and drive"));
        TextView title = detail.findViewById(R.id.textView1);
        App.waitFor(() -> title.getVisibility() == android.view.View.VISIBLE);
        android.view.View link = detail.findViewById(R.id.Promotion_code);
        // The link view must be shown for this promotion; tapping it starts a screen whose KEY_URL
        // extra holds the promotion's address.
        assertTrue(link.isShown());
        link.performClick();
        assertEquals("https://www.booking-portal.example/promotions/fly-drive-phuket",
                shadowOf(detail).getNextStartedActivity().getStringExtra("KEY_URL"));
    }
}

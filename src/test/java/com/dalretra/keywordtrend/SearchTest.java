/*
 * End-to-end Robolectric tests of the keyword search: the typed keyword goes to
 * SearchGoogActivity, which downloads a page and opens ResultActivity, whose eight result views
 * are then read. Before each test, a local SearchServer is started on a free port and set as the
 * HTTP proxy, so the activity's plain-HTTP requests reach it. After each test, the server is
 * stopped. The search helper drives SearchGoogActivity until it starts ResultActivity, and shown
 * reads the texts that the results screen displays.
 */
package com.dalretra.keywordtrend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import search.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchServer server;

    @Before
    public void startSearchServer() throws Exception {
        // Port 0 makes the system choose a free port, which port() reads back for the proxy
        // setting.
        server = new SearchServer(0);
        // Java's http.proxyHost and http.proxyPort apply only to http URLs, not https.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopSearchServer() {
        server.stop();
    }

    @Test
    public void searchesTheTypedKeywordAndFollowsARelatedSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.eTxKey)).setText("java tips");
        main.findViewById(R.id.Ble).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGoogActivity.class.getName(), search.getComponent().getClassName());
        // The space in the typed keyword reaches SearchGoogActivity as "+".
        assertEquals("java+tips", search.getStringExtra("Word"));

        ResultActivity result = search(search);
        // The order of the expected results is the order of the links on the stub's page.
        assertArrayEquals(new String[] {"java tips for beginners", "java tips and tricks",
                "java performance tips", "java interview tips", "java coding tips",
                "best java tips for beginners", "java debugging tips", "java tips for beginners pdf"},
                shown(result));

        result.findViewById(R.id.Result1).performClick();
        Intent follow = shadowOf(result).getNextStartedActivity();
        assertEquals("java+tips+for+beginners", follow.getStringExtra("Word"));
        // Following Result1 searches its text. Only two related queries come back, and the six
        // remaining views show empty strings.
        assertArrayEquals(new String[] {"best java tips for beginners", "java tips for beginners pdf",
                "", "", "", "", "", ""}, shown(search(follow)));
    }

    @Test
    public void leavesMissingResultsBlank() throws Exception {
        ResultActivity result = search("python+tips");
        assertArrayEquals(new String[] {"python tips and tricks", "python tips for beginners",
                "python coding tips", "", "", "", "", ""}, shown(result));
        result.findViewById(R.id.Result8).performClick();
        // Clicking a blank result view starts no activity.
        assertNull(shadowOf(result).getNextStartedActivity());

        // With the server stopped, the download fails, yet ResultActivity still opens and all
        // eight views are blank.
        server.stop();
        assertArrayEquals(new String[] {"", "", "", "", "", "", "", ""}, shown(search("java+tips")));
    }

    @Test
    public void takesResultsNearTheStartOfThePage() {
        // Calling get() without setup runs no lifecycle, so onCreate never starts a download, and
        // the test calls GoFirstActivity directly with hand-made HTML.
        SearchGoogActivity searching = Robolectric.buildActivity(SearchGoogActivity.class).get();
        searching.GoFirstActivity(
                "<div>ab</div></a><div class=\"s\"></div><a><div>cd</div></a><div class=\"s\">");
        // Slots that are not filled arrive in "aWord" as null, while the other tests see the same
        // slots on screen as empty strings.
        assertArrayEquals(new String[] {"ab", "cd", null, null, null, null, null, null},
                shadowOf(searching).getNextStartedActivity().getStringArrayExtra("aWord"));
    }

    private ResultActivity search(String word) throws Exception {
        return search(new Intent().putExtra("Word", word));
    }

    /** Starts SearchGoogActivity, waits for its download, and starts the ResultActivity that it opens. */
    private ResultActivity search(Intent intent) throws Exception {
        Activity searching = Robolectric.buildActivity(SearchGoogActivity.class, intent).setup().get();
        Intent next = null;
        // Polls for at most 200 × 50 ms, about 10 seconds. Each pass idles the main looper so that
        // work posted by the download thread runs. If nothing has started by then, next stays null
        // and the assertion below fails with a NullPointerException.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(searching).getNextStartedActivity();
        }
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ResultActivity.class, next).setup().get();
    }

    private static String[] shown(Activity result) {
        int[] ids = {R.id.Result1, R.id.Result2, R.id.Result3, R.id.Result4,
                R.id.Result5, R.id.Result6, R.id.Result7, R.id.Result8};
        String[] texts = new String[8];
        // Reads Result1 to Result8 in order, so index i matches the (i+1)-th result.
        for (int i = 0; i < 8; i++) {
            texts[i] = ((TextView) result.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }
}

/*
 * Tests WebActivity with a url extra and checks that its WebView loaded exactly that URL. The test
 * then calls openRealWeb on the object registered as the page's app JavaScript interface, the same
 * object the page itself would call. It follows the Intent this starts to WebRealActivity and
 * checks that wv_content loaded the URL that was passed to openRealWeb.
 */
package com.fenbevel.plantmaster.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.activity.task.WebRealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// WebActivity loads the H5 page it is given; the page's "app" bridge opens WebRealActivity on a URL
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void loadsItsUrlAndOpensTheSystemWebPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "http://h5.example/welfare");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = web.findViewById(R.id.web_view);
        // The shadow WebView records the last loadUrl call, so this also shows that the extra
        // reaches loadUrl unchanged.
        assertEquals("http://h5.example/welfare", shadowOf(page).getLastLoadedUrl());

        ((WebActivity) shadowOf(page).getJavascriptInterface("app")).openRealWeb("http://h5.example/real/pay");
        // Under Robolectric the start request is only recorded, so WebRealActivity is built by
        // hand from that Intent with its extras.
        Intent real = shadowOf(web).getNextStartedActivity();
        assertEquals(WebRealActivity.class.getName(), real.getComponent().getClassName());
        WebRealActivity realPage = Robolectric.buildActivity(WebRealActivity.class, real).setup().get();
        assertEquals("http://h5.example/real/pay", shadowOf((WebView) realPage.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }
}

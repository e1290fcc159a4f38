/*
 * Tests the notice list and a notice's detail screen against BackendServer. The list screen loads
 * its notices, and the test checks the first row's title and taps it. The Intent that the tap
 * records is then used to build NoticeInfoActivity. The detail screen is checked for its title,
 * its time and the HTML body it loads into its WebView.
 */
package com.fenbevel.plantmaster.ui.activity.home;

import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevel.plantmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

// the notice list (NoticeListActivity, NoticeViewModel) and a notice's detail (NoticeInfoActivity)
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {
    @Test
    public void noticeOpensItsDetail() throws InterruptedException {
        // No @Before starts the server here, so the test starts it before the activity sends its
        // first request.
        BackendServer.start();
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_notice);
        // Checking the item count alone is not enough: a ViewHolder for position 0 exists only
        // after the list has laid out its rows, and until then findViewHolderForAdapterPosition
        // returns null.
        waitFor(() -> rv.getAdapter().getItemCount() > 1 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("五一绿植节开幕", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        tap(rv.findViewHolderForAdapterPosition(0).itemView);

        // Under Robolectric the tap only records the start request. The detail activity is built
        // from that Intent, so it gets the same extras the list put in.
        Intent detail = shadowOf(list).getNextStartedActivity();
        NoticeInfoActivity info = Robolectric.buildActivity(NoticeInfoActivity.class, detail).setup().get();
        assertEquals("五一绿植节开幕", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2023-05-01 09:00:00", ((TextView) info.findViewById(R.id.tv_time)).getText().toString());
        // The detail screen loads the notice body with loadDataWithBaseURL, and the page around it
        // is wrapped in more markup, so only containment of the body fragment is checked.
        String html = shadowOf((WebView) info.findViewById(R.id.web_html)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body><p>全场绿植限时优惠。</p></body>"));
    }
}

/*
 * Tests MainActivity in Robolectric, with BackendServer and OsetServer started before each test so
 * the activity's requests during setup get answers. The first test taps through the new-user guide
 * and checks that it hides and that notShowNewGuide is stored in MMKV. It then switches tabs and
 * checks the pager page and the tab selection, and finally checks that only a second back press
 * leaves. The second test makes the installed app report version code 1, so the configs from the
 * server offer an update and UpdateAppDialog appears.
 */
package com.fenbevel.plantmaster.ui.activity.home;

import static com.fenbevel.plantmaster.ui.Screens.shown;
import static com.fenbevel.plantmaster.ui.Screens.tap;
import static com.fenbevel.plantmaster.ui.Screens.waitClocked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.ui.dialog.UpdateAppDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.OsetServer;

// MainActivity: the new-user guide, the four tabs, back twice to leave, and the update offer from the configs
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void servers() {
        BackendServer.start();
        OsetServer.start();
    }

    @Test
    public void guideThenTabsThenBackTwiceLeaves() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View guide = main.findViewById(R.id.img_new_guide);
        // Five taps take the guide through to its end in this test; both the hidden view and the
        // stored flag are checked afterwards.
        for (int i = 0; i < 5; i++) tap(guide);
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(MMKV.defaultMMKV().getBoolean("notShowNewGuide", false));

        tap(main.findViewById(R.id.ll_tab_five));
        // ll_tab_five leads to pager page 3, so the tab ids do not match page indexes.
        assertEquals(3, main.<ViewPager2>findViewById(R.id.viewpager2).getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_tab_five).isSelected());
        assertFalse(main.findViewById(R.id.tv_tab_one).isSelected());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed (onKeyDown returns true) and only shows the toast, so
        // the activity stays open; the second press then finishes it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再次返回退出PlantMaster", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerAppVersionInTheConfigsOffersTheUpdate() throws InterruptedException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The package info in the shadow package manager is changed before the activity is built,
        // so MainActivity reads version code 1 when it compares against the configs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the configs answer comes back, so the test polls for it
        // instead of checking right after setup.
        waitClocked(() -> shown(main, UpdateAppDialog.class) != null, 15000);
        UpdateAppDialog dialog = shown(main, UpdateAppDialog.class);
        assertEquals("1. 修复已知问题", dialog.<TextView>findViewById(R.id.tv_content).getText().toString());
        assertTrue(dialog.findViewById(R.id.btn_cancel).isShown()); // valueScope "0": not forced
    }
}

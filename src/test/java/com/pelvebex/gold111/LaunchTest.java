/*
 * Two Robolectric checks that a signed-out launch reaches the home screen. The first checks that
 * every game tab shows, the login button is up, the member name is hidden and the pager sits on
 * its sport page; the second launches on a device without Bluetooth.
 */
package com.pelvebex.gold111;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTestBase {

    @Test
    public void signedOutStartShowsHomeWithTabsLoginAndSportPage() {
        MainActivity activity = launch();
        int[] tabs = {R.id.mWeixinImg, R.id.mFriendImg, R.id.mTongxunluImg, R.id.mSetImgsport, R.id.mSetImge,
                R.id.mSetImgw, R.id.mSetImglive, R.id.pt_bouns, R.id.hot_slot_game, R.id.mA1};
        for (int id : tabs) {
            ImageButton tab = activity.findViewById(id);
            assertTrue(tab.isShown());
        }
        ImageButton guessYouLike = activity.findViewById(R.id.mlikeImg);
        assertEquals(View.GONE, guessYouLike.getVisibility());
        Button login = activity.findViewById(R.id.textbut);
        assertTrue(login.isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.Cname).getVisibility());
        ViewPager pager = activity.findViewById(R.id.id_viewpager);
        // Item 8 of the pager is the page shown first, the one that holds the sport icons.
        assertEquals(8, pager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.img_cf2sport));
    }

    @Test
    public void deviceWithoutBluetoothStartsToTheHome() {
        // Bluetooth support is turned off before launch, so the start path runs with no adapter at
        // all.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertTrue(launch().findViewById(R.id.textbut).isShown());
    }
}

/*
 * Starts the app's main screen against TestServer and checks three things. The user id the server
 * returns for this device is stored under userId, the download service is started, and each bottom
 * tab shows its own fragment. The tab and fragment arrays are paired by position, so they must
 * keep the same length and order.
 */
package com.velvitro.dianshiebookdamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.velvitro.dianshiebookdamo.app.Api;
import com.velvitro.dianshiebookdamo.app.AppApplication;
import com.velvitro.dianshiebookdamo.app.HostType;
import com.velvitro.dianshiebookdamo.manager.SharedPreferencesUtil;
import com.velvitro.dianshiebookdamo.service.DownloadBookService;
import com.velvitro.dianshiebookdamo.ui.activity.MainActivity;
import com.velvitro.dianshiebookdamo.ui.fragment.BookCityFragment;
import com.velvitro.dianshiebookdamo.ui.fragment.BookShelfFragment;
import com.velvitro.dianshiebookdamo.ui.fragment.CenterFragment;
import com.velvitro.dianshiebookdamo.ui.fragment.ClassfiyFragment;
import com.velvitro.dianshiebookdamo.utils.MachineInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startKeepsTheUserIdAndShowsEachTabsFragment() throws Exception {
        TestServer.start();
        // Confirms that Robolectric runs the app's own AppApplication class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        // as the device stand-in does: a device has an ANDROID_ID
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3f9a27c5e1b04d68");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Start-up sends the device fields to the server and saves the answer; the wait ends when
        // userId appears.
        TestServer.waitFor(() -> SharedPreferencesUtil.getInstance().getString("userId", null) != null);
        // the server gives a device id the same user id each time
        assertEquals(Api.getDefault(HostType.VELVITRO_HOST).init(MachineInfoUtil.getMachineInfo(activity)).toBlocking().first().getUserId(),
                SharedPreferencesUtil.getInstance().getString("userId", null));
        // MainActivity must start DownloadBookService itself.
        assertEquals(DownloadBookService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        int[] tabs = {R.id.tab_shelf, R.id.tab_store, R.id.tab_classfiy, R.id.tab_center};
        Class<?>[] fragments = {BookShelfFragment.class, BookCityFragment.class, ClassfiyFragment.class, CenterFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Fragment shown = null;
            // The last visible fragment found wins. If none is visible, shown stays null and
            // getClass throws, failing the test.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            assertEquals(fragments[i], shown.getClass());
        }
    }
}

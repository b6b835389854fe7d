/*
 * Launches the app under Robolectric, runs the main looper up to 200 times, 25 ms apart, until a
 * userId is stored, then clicks each child of the tabs view. After 40 more idle rounds it prints
 * the visible texts that print() collects; print() skips children of a RadioGroup.
 */
package com.velvitro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvitro.dianshiebookdamo.manager.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the Android device: gives the device an ANDROID_ID, starts the app's launcher
 * activity under Robolectric, prints the user id that the start kept, then taps each tab and
 * prints the texts that it shows. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // a real device always has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3f9a27c5e1b04d68");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // the init answer, or none after 5 s when the book server is not running
        for (int wait = 0; wait < 200 && SharedPreferencesUtil.getInstance().getString("userId", null) == null; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        System.out.println("[userId] " + SharedPreferencesUtil.getInstance().getString("userId", null));
        ViewGroup tabs = (ViewGroup) activity.findViewById(activity.getResources()
                .getIdentifier("tabs", "id", activity.getPackageName()));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            for (int wait = 0; wait < 40; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            StringBuilder out = new StringBuilder();
            print(activity.findViewById(android.R.id.content), out);
            System.out.println("[" + ((TextView) tabs.getChildAt(i)).getText() + "]" + out);
        }
    }

    /** The texts of the shown views, and of each row of a grid or list. */
    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || view.getParent() instanceof android.widget.RadioGroup) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(' ').append(((TextView) view).getText());
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

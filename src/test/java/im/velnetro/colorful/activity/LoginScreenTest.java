/*
 * Checks under Robolectric that the app's launcher intent names LoginActivity, then builds that
 * activity from the same intent and asserts the username field, the password field and the login
 * button are on screen.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import im.velnetro.company.juncai.R;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void launcherOpensLoginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so its views are attached
        // and isShown() can report true.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.usernameEdt).isShown());
        assertTrue(activity.findViewById(R.id.passwordEdt).isShown());
        View login = activity.findViewById(R.id.loginBtn);
        assertTrue(login.isShown());
    }
}

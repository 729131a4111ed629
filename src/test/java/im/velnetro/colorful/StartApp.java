/*
 * Boots both local servers, resolves and launches the package's launcher activity under
 * Robolectric, then walks its window's view tree to print the visible fields, buttons, texts and
 * named images. It then renders the same decor view into a 720x1280 bitmap and saves it as a PNG.
 * The servers are started first so they are already listening when setup() runs the activity's
 * lifecycle. The printout runs before the explicit measure and layout, so it shows the tree
 * exactly as setup left it.
 */
package im.velnetro.colorful;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on this machine (README: the start command runs this class, not the test suite):
 * starts the server replacement on 127.0.0.1, launches the manifest's launcher activity in
 * Robolectric, prints what the screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The chat server listens on MetallicaClient.DEFAULT_PORT, so a client built with its
        // default port reaches it.
        server.Server.start(8765);
        server.ChatServer.start(com.velnetro.metallica.socket.MetallicaClient.DEFAULT_PORT);
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and
        // launch.getComponent() below would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so the decor view is
        // attached and populated before it is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // The EXACTLY specs force a 720x1280 layout whatever the Robolectric display reports. They
        // match the bitmap size, so draw fills the bitmap exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws FileNotFoundException.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first with an unchanged indent, so the output is flat. A view that is
     * not shown returns at once, and its whole subtree is skipped with it.
     */
    private static void print(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        // An id of 0 or less, such as View.NO_ID (-1), counts as unnamed. A positive id must be a
        // resource id, or getResourceEntryName throws.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        String line = null;
        // EditText and Button both extend TextView, so they are tested before the generic TextView
        // branch. An empty field prints its hint in parentheses, for example "(null)" when there
        // is no hint.
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            line = "[field " + id + "] " + (e.getText().length() > 0 ? e.getText() : "(" + e.getHint() + ")");
        } else if (v instanceof Button) {
            line = "[button " + id + "] " + ((Button) v).getText() + (v.isEnabled() ? "" : " (disabled)");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Only non-empty texts are printed, and a clickable one is tagged as a link.
            line = (v.isClickable() ? "[link " + id + "] " : "") + ((TextView) v).getText();
        } else if (v instanceof ImageView && id != null) {
            line = "[image " + id + "]";
        }
        if (line != null) {
            System.out.println(indent + line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent);
            }
        }
    }
}

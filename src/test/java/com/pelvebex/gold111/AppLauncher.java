package com.pelvebex.gold111;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start: runs the app under Robolectric as the host does and prints what the home screen shows.
 * Not a test. mvn -q test-compile exec:java [-Dsite=http://127.0.0.1:8111/] [-Duid=test01 -Dpwd=abc12345]
 * Without -Dsite it starts the site's server stand-in on a free port; with -Duid it logs that member in first.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        String site = System.getProperty("site");
        // Request addresses are built by appending paths to this base (for example URL +
        // "version.json"), so a trailing slash is added when -Dsite lacks one.
        if (site != null) pointAt(site.endsWith("/") ? site : site + "/");
        System.out.println("site: " + MainActivity.URL);
        // Signing in before launch puts the saved member in the "data" preferences before the
        // activity is created.
        if (System.getProperty("uid") != null) signIn(System.getProperty("uid"), System.getProperty("pwd"));
        MainActivity activity = launch();
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /** Each visible view that has an id or a text, with its text. */
    static void print(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Views without an id report a non-positive id, so they are printed without one.
        String id = v.getId() > 0 ? name(v) : null;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean shown = id != null || (text != null && text.length() > 0);
        if (shown) {
            System.out.println(indent + v.getClass().getSimpleName() + (id == null ? "" : " " + id)
                    + (text == null || text.length() == 0 ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children of an unprinted view keep their parent's indent, so nesting in the
                // output follows printed views only.
                print(((ViewGroup) v).getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void main(String[] args) {
        // Running through JUnit lets the Robolectric runner set up Android first. The exit code is
        // 0 only when start passed.
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

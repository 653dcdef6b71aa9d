/*
 * Walks the app's screens under Robolectric, starting from the manifest's launcher intent. Each
 * activity is built and set up from the intent that started it. Its main looper and real time are
 * then advanced, and its visible texts are printed. The activity it started next becomes the
 * following step, and the loop ends at the first screen that starts none. print walks the window's
 * view tree depth first.
 */
package com.obveren.woshushop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (run.sh): the launcher activity of the manifest, then every screen it goes on to,
 * printing each with its visible texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            // The class is loaded by name from the intent's component, so every intent in the
            // chain must name an explicit Activity subclass.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // the splash delay, and the screen's requests to the backend
            for (int i = 0; i < 150; i++) {
                // 150 rounds of 20 ms move the looper clock 3 s ahead, so delayed posts run. The
                // matching real sleeps give work on other threads time to finish and post its
                // results back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            // Robolectric returns null here when the screen started nothing, and that ends the
            // loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // Returning before the recursion skips a hidden view's whole subtree, not just the view
        // itself.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An EditText with no text falls back to its hint, while any other TextView uses only
            // its text. So an empty EditText with a hint prints the hint, and an empty TextView
            // prints nothing.
            CharSequence text = textView.getText().length() > 0 || !(view instanceof EditText) ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("   " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

/**
 * Stand-in for LitePal's LitePalApplication (LitePal is not served by Maven Central). It keeps the
 * application context that DataSupport opens its SQLite database with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}

// Stand-in for the Play in-app review library's internal review service.
package app.review;

import android.content.Context;
import android.content.pm.PackageManager;

import app.playcore.PlayCoreLogger;
import app.playcore.ServiceConnectionManager;

/** The Play Store app's review service; connection is null when that app is not installed. */
public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public ServiceConnectionManager connection;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connection = new ServiceConnectionManager(logger);
        } catch (PackageManager.NameNotFoundException e) {
            // No Play Store app: every request fails at once.
        }
    }
}

/*
 * Decides whether the remote version in a VersionItem is newer than the installed versionName by
 * comparing dot-separated fields as integers from left to right, and marks the update as required
 * when the first or second field decides it.
 */
package teacher.xmblx.com.startedu.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import teacher.xmblx.com.startedu.mode.VersionItem;

public class VersionUtils {
    public boolean checkAndUp(Context context, VersionItem item) {
        String currentVersion = getLocalVerName(context);
        String endNewVerFromURL = item.getAppVersion();

        String[] curSplit = currentVersion.split("\\.");
        String[] lastSplit = endNewVerFromURL.split("\\.");
        if (lastSplit != null && lastSplit.length > 0) {
            // Loops over the remote fields; a field the local version lacks counts as 0.
            for (int i = 0; i < lastSplit.length; i++) {
                try {
                    // With local "1.2" and remote "1.2.1", fields 0 and 1 match and field 2
                    // compares 0 with 1, so the method returns true without the flag. Remote "2.0"
                    // against "1.9.9" returns true at field 0 and sets the flag. A non-numeric
                    // field returns false.
                    int cur = i < curSplit.length ? Integer.parseInt(curSplit[i]) : 0;
                    int last = Integer.parseInt(lastSplit[i]);
                    if (last > cur) {
                        if (i <= 1) {
                            isMustToUpApp = true;
                        }
                        return true;
                    } else if (last != cur) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }

            }
        }
        // Reached only when no remote field differed, so equal versions return false.
        Log.e("VerFormURL", "VerFormURL = " + endNewVerFromURL);
        return false;
    }

    /**
     * 获取本地软件版本号
     */
    public String getLocalVerName(Context ctx) {
        String verName = "";
        try {
            verName = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verName;
    }


    private boolean isToFouse=false;
    private boolean isMustToUpApp=false;

}

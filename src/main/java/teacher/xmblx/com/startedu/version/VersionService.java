/*
 * A started service that only forwards: it reads the VersionParams from the start intent, opens
 * the dialog activity they name with the same params under the same key, then stops itself.
 */
package teacher.xmblx.com.startedu.version;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 读取更新参数，打开参数中指定的更新对话框后结束
 */
public class VersionService extends Service {
    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VersionParams params = (VersionParams) intent.getSerializableExtra(VERSION_PARAMS_KEY);
        Intent dialog = new Intent(this, params.getDialogActivityClass());
        dialog.putExtra(VERSION_PARAMS_KEY, params);
        // A service has no task of its own, so starting an activity from it needs NEW_TASK.
        dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialog);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

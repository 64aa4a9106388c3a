/*
 * A version dialog whose static forceUpdate flag, when true, hides the cancel button and stops
 * outside touches and the back key from closing it.
 */
package teacher.xmblx.com.startedu.version;

import android.os.Bundle;
import android.view.View;

/**
 * 可强制更新的版本对话框：forceUpdate 时没有取消按钮，返回键和点击外部都不能关闭
 */
public class CustomVersionDialogActivity extends VersionDialogActivity {
    /**
     * Static, so it must be set before the activity starts, and it stays set for later launches
     * until reset.
     */
    public static boolean forceUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so btnCancel has already been found.
        if (forceUpdate) {
            btnCancel.setVisibility(View.GONE);
            setFinishOnTouchOutside(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (!forceUpdate) {
            super.onBackPressed();
        }
    }
}

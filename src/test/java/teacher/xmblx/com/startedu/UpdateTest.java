/*
 * Covers the update flow. startUpdate runs VersionService with built params and catches the dialog
 * intent it starts. The tests then drive CustomVersionDialogActivity through a download, a failed
 * download with retry, and a forced update. The last test checks VersionUtils' version comparison.
 * forceUpdate is a static flag shared by every dialog, so the test that sets it resets it.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.mode.VersionItem;
import teacher.xmblx.com.startedu.util.VersionUtils;
import teacher.xmblx.com.startedu.version.CustomVersionDialogActivity;
import teacher.xmblx.com.startedu.version.VersionParams;
import teacher.xmblx.com.startedu.version.VersionService;

public class UpdateTest extends AppTest {

    /** Starts VersionService with the params as MainActivity builds them; returns the dialog's intent. */
    private static Intent startUpdate(VersionItem item, boolean force) {
        // The dialog reads this static flag, so it has to be set before the activity is built.
        CustomVersionDialogActivity.forceUpdate = force;
        VersionParams params = new VersionParams().setRequestUrl("http://www.baidu.com");
        params.setUpdateMsg(item.getDescribe());
        params.setDownloadUrl(item.getUrl());
        params.setDialogActivityClass(CustomVersionDialogActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // VersionService reads its params from this extra key.
        Intent intent = new Intent(app, VersionService.class).putExtra("VERSION_PARAMS_KEY", params);
        // One command makes the service start the dialog activity and stop itself, and the intent
        // is then taken from the application's queue of started activities.
        VersionService service = Robolectric.buildService(VersionService.class, intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void dialogShowsTextThenDownloadsAndHandsTheFileToTheInstaller() throws Exception {
        // The version record comes from the server through the app's own API, so the description
        // and URL match what the server serves.
        VersionItem item = HttpMethods.getApi().updateVersion().blockingFirst().getData();
        Intent open = startUpdate(item, false);
        assertEquals(CustomVersionDialogActivity.class.getName(), open.getComponent().getClassName());
        CustomVersionDialogActivity dialog = Robolectric.buildActivity(CustomVersionDialogActivity.class, open).setup().get();
        TextView msg = (TextView) dialog.findViewById(R.id.tvMsgForVersionDialog);
        assertEquals("1. 新增考勤记录按日期查看\n2. 修复若干问题", msg.getText().toString());
        // Without force, the cancel button is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnCancelForVersionDialog).getVisibility());

        dialog.findViewById(R.id.btnUpdateForVersionDialog).performClick();
        ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.pbProgressForVersionDialog);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Polls until the dialog starts the installer, which comes only after the download
        // completes.
        waitFor(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        assertEquals(100, progress.getProgress());
        assertEquals("下载完成", msg.getText().toString());
        Intent install = nextStarted(dialog);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content Uri with a read grant, so the installer can open it
        // through the content resolver.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = dialog.getContentResolver().openInputStream(install.getData())) {
            // Reading that Uri must return exactly the server's bytes for the file.
            assertArrayEquals(server.file(item.getUrl()), in.readAllBytes());
        }

        dialog.onBackPressed();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void failedDownloadOffersRetry() {
        // The URL names a file the server does not hold, so the download fails.
        VersionItem item = new Gson().fromJson("{\"describe\":\"x\",\"url\":\"" + server.baseUrl() + "files/none.apk\"}", VersionItem.class);
        CustomVersionDialogActivity dialog = Robolectric.buildActivity(CustomVersionDialogActivity.class, startUpdate(item, false)).setup().get();
        TextView update = (TextView) dialog.findViewById(R.id.btnUpdateForVersionDialog);
        update.performClick();
        // The button turns enabled again once the failure is handled; then the message, the retry
        // label, the hidden progress bar and the missing installer intent show the failed state.
        waitFor(() -> update.isEnabled());
        assertEquals("下载失败，请重试", ((TextView) dialog.findViewById(R.id.tvMsgForVersionDialog)).getText().toString());
        assertEquals("重试", update.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.pbProgressForVersionDialog).getVisibility());
        assertNull(shadowOf(dialog).peekNextStartedActivity());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        VersionItem item = HttpMethods.getApi().updateVersion().blockingFirst().getData();
        CustomVersionDialogActivity dialog = Robolectric.buildActivity(CustomVersionDialogActivity.class, startUpdate(item, true)).setup().get();
        // Forced mode hides cancel and ignores back; the flag is reset at the end so later tests
        // get a dialog that can be dismissed.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancelForVersionDialog).getVisibility());
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        CustomVersionDialogActivity.forceUpdate = false;
    }

    @Test
    public void versionComparedFieldByFieldWithTheInstalledOne() {
        // The installed version is the manifest's 1.0.
        VersionUtils utils = new VersionUtils();
        Application app = RuntimeEnvironment.getApplication();
        // Compared with the installed 1.0: 2.0 and 1.1 are higher in a field and trigger an
        // update, 1.0 ties in every field and does not, and 0.9 is lower in the first field.
        assertTrue(utils.checkAndUp(app, version("2.0")));
        assertTrue(utils.checkAndUp(app, version("1.1")));
        assertTrue(utils.checkAndUp(app, version("1.0.1"))); // a field the local 1.0 lacks counts as 0
        assertFalse(utils.checkAndUp(app, version("1.0")));
        assertFalse(utils.checkAndUp(app, version("0.9")));
    }

    private static VersionItem version(String v) {
        // Only appVersion is set; the item's other fields stay unset.
        return new Gson().fromJson("{\"appVersion\":\"" + v + "\"}", VersionItem.class);
    }
}

/*
 * An update dialog activity: it reads VersionParams from its launch intent, shows the update
 * message, and on the update button downloads the package file on a background thread before
 * handing it to the system installer. startDownload passes three callbacks into downloadFile:
 * progress moves the bar, completion turns the button into an install button and starts
 * installation, and failure turns it into a retry button that runs startDownload again. Views and
 * params are protected so subclasses can adjust them after onCreate.
 */
package teacher.xmblx.com.startedu.version;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.version.callback.OnAction;
import teacher.xmblx.com.startedu.version.callback.OnFileChosen;
import teacher.xmblx.com.startedu.version.callback.OnProgressChange;
import teacher.xmblx.com.startedu.version.callback.OnRetry;

/**
 * 版本更新对话框：显示更新内容，下载安装包并交给系统安装
 */
public class VersionDialogActivity extends AppCompatActivity {
    /**
     * Found in onCreate; subclasses can use them only after calling super.onCreate.
     */
    protected TextView tvMsg;
    protected ProgressBar pbProgress;
    protected Button btnUpdate;
    protected Button btnCancel;

    protected VersionParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_dialog);
        tvMsg = (TextView) findViewById(R.id.tvMsgForVersionDialog);
        pbProgress = (ProgressBar) findViewById(R.id.pbProgressForVersionDialog);
        btnUpdate = (Button) findViewById(R.id.btnUpdateForVersionDialog);
        btnCancel = (Button) findViewById(R.id.btnCancelForVersionDialog);

        // The launch intent must carry VersionParams under VERSION_PARAMS_KEY; otherwise params is
        // null, and the next line dereferences it.
        params = (VersionParams) getIntent().getSerializableExtra(VersionService.VERSION_PARAMS_KEY);
        tvMsg.setText(params.getUpdateMsg());
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void startDownload() {
        // The button stays disabled while the download runs, so taps can't start a second thread;
        // the completion and failure handlers enable it again.
        btnUpdate.setEnabled(false);
        pbProgress.setProgress(0);
        pbProgress.setVisibility(View.VISIBLE);
        tvMsg.setText("正在下载…");
        // Prefers the app's external files directory and falls back to the internal cache when
        // getExternalFilesDir returns null, e.g. when external storage is unavailable.
        File dir = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getCacheDir();
        downloadFile(params.getDownloadUrl(), new File(dir, params.getFileName()), new OnProgressChange() {
            @Override
            public void onProgressChange(float progress) {
                // Progress is truncated for the bar: 42.7 becomes 42.
                pbProgress.setProgress((int) progress);
            }
        }, new OnFileChosen() {
            @Override
            public void onFileChosen(final File file) {
                //下载完成：交给系统安装，按钮改为可再次安装
                tvMsg.setText("下载完成");
                btnUpdate.setText("安装");
                btnUpdate.setEnabled(true);
                // Replaces the download listener, so later taps reinstall the same file without
                // downloading it again.
                btnUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        installApk(file);
                    }
                });
                // Installation starts once on its own; the button allows more attempts.
                installApk(file);
            }
        }, new OnAction() {
            @Override
            public void onAction() {
                // On failure the button becomes a retry button. startDownload disables it again
                // and resets the progress bar.
                showRetry(new OnRetry() {
                    @Override
                    public void onRetry() {
                        startDownload();
                    }
                });
            }
        });
    }

    /**
     * 下载失败，提供重试
     */
    protected void showRetry(final OnRetry retry) {
        // Hides the progress bar; a retry shows it again from 0.
        pbProgress.setVisibility(View.GONE);
        tvMsg.setText("下载失败，请重试");
        btnUpdate.setText("重试");
        btnUpdate.setEnabled(true);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry.onRetry();
            }
        });
    }

    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Shares the file through FileProvider with the package's .fileprovider authority, the
        // same one SImagePickerManager uses. The read grant lets the installer open it.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * 在后台线程下载文件；进度（0-100）、完成和失败都回到主线程
     */
    private void downloadFile(final String url, final File file, final OnProgressChange progressChange,
                              final OnFileChosen fileChosen, final OnAction failed) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() blocks until the response headers arrive, which is why this runs
                    // off the main thread. Each download builds its own OkHttpClient.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    // A non-success status is closed and turned into an IOException, so it takes
                    // the same failure path as a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("下载失败：" + response.code());
                    }
                    // contentLength() is -1 when the size is unknown; the size from params is used
                    // instead. If that is also 0 or less, only the final 100 is reported.
                    long total = response.body().contentLength();
                    if (total <= 0) {
                        total = params.getFileSize();
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        // Posts an update only when the whole percent changes, at most about 100
                        // posts rather than one per 8 KB chunk: 163840 of 10000000 bytes is
                        // percent 1.
                        if (total > 0 && (int) (sum * 100 / total) != lastPercent) {
                            lastPercent = (int) (sum * 100 / total);
                            // The exact fraction goes to the callback, e.g. 1.6384 for the numbers
                            // above. It is final so the runnable can capture it.
                            final float progress = sum * 100f / total;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressChange.onProgressChange(progress);
                                }
                            });
                        }
                    }
                    // The file is closed before the completion callback, so the installer reads a
                    // fully written file.
                    out.close();
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reports 100 at the end, including when the total was unknown and no
                            // progress was posted.
                            progressChange.onProgressChange(100);
                            fileChosen.onFileChosen(file);
                        }
                    });
                } catch (IOException e) {
                    // Deletes the partial file on any IOException before reporting the failure on
                    // the main thread.
                    file.delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            failed.onAction();
                        }
                    });
                }
            }
        }).start();
    }
}

/*
 * Launches the system camera or gallery for one image and turns the activity result into a local
 * file path. One shared instance keeps the app context, target directory, camera output file and
 * both request codes between the launch and onSelectResult. onSelectResult picks a branch by
 * comparing the request code with the stored ones. A gallery pick is copied from its content URI
 * into a new file in the target directory, so callers always get a plain file path.
 */
package teacher.xmblx.com.startedu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 拍照 / 相册选图：打开系统相机或相册，在 onActivityResult 里取回图片文件路径。
 */
public class SImagePickerManager {

    /**
     * Lazily created single instance whose state every caller shares, so a second launch
     * overwrites the file and request code stored by the first.
     */
    private static SImagePickerManager manager;

    private Context context;
    // 保存图片的目录
    private String imageDir;
    // 拍照时相机写入的文件
    private File cameraFile;
    /**
     * Both codes start at -1 until a launch sets them. If camera and gallery use the same code,
     * the camera branch in onSelectResult wins.
     */
    private int cameraRequestCode = -1;
    private int pictureRequestCode = -1;

    public static synchronized SImagePickerManager getManager() {
        if (manager == null) {
            manager = new SImagePickerManager();
        }
        return manager;
    }

    /**
     * 打开系统相机，照片保存到 dir 下
     */
    public void asCamera(Activity activity, String dir, int requestCode) {
        // Keeps the application context rather than the activity; copyToFile uses it later to open
        // the picked content URI.
        context = activity.getApplicationContext();
        imageDir = dir;
        cameraRequestCode = requestCode;
        // The output file is named before launch so the result can be read from a known path; the
        // camera returns no path of its own.
        cameraFile = newImageFile();
        // 通过 FileProvider 把文件交给相机写入（authority 见 AndroidManifest 的 provider）
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the FileProvider URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开系统相册选一张图片，选中的图片复制到 dir 下
     */
    public void asPicture(Activity activity, String dir, int requestCode) {
        context = activity.getApplicationContext();
        imageDir = dir;
        pictureRequestCode = requestCode;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 取回拍照或选图的结果
     *
     * @return 图片文件路径；取消或不是本类发起的请求时返回 null
     */
    public ArrayList<String> onSelectResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns null before any branch is checked.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<String>();
        if (requestCode == cameraRequestCode) {
            // Success is judged by the file having bytes; File.length() is 0 for a missing file,
            // so a camera that wrote nothing yields an empty list.
            if (cameraFile != null && cameraFile.length() > 0) {
                paths.add(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == pictureRequestCode) {
            // A gallery result without a URI gives an empty list rather than null.
            if (data == null || data.getData() == null) {
                return paths;
            }
            Uri uri = data.getData();
            // content:// 的图片复制成本地文件
            String path = copyToFile(uri);
            if (path != null) {
                paths.add(path);
            }
        } else {
            // Results for other request codes return null, so a caller can pass every activity
            // result through here.
            return null;
        }
        return paths;
    }

    /**
     * Creates the target directory when needed but not the file itself; the camera or copyToFile
     * writes it.
     */
    private File newImageFile() {
        File dir = new File(imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is IMG_ plus the current time in milliseconds plus .jpg, so two files made in
        // the same millisecond in one directory share a name.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private String copyToFile(Uri uri) {
        File file = newImageFile();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null for a URI it cannot open; that counts as failure.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read() returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block also runs on the early null return, so every path closes whatever
            // was opened.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

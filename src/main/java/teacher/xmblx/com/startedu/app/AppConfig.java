package teacher.xmblx.com.startedu.app;

import android.os.Environment;

import java.io.File;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * 拍照和相册选图保存的目录（应用自己的外部存储目录，相机通过 FileProvider 写入）
     */
    public static final String IMAGE_DIR = new File(MyApplication.getInstance()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "head").getAbsolutePath();
}

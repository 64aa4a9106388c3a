/*
 * Callback interface that hands a chosen File back to its caller.
 */
package teacher.xmblx.com.startedu.version.callback;

import java.io.File;

/**
 * 将选中的file返回
 */
public interface OnFileChosen {

    void onFileChosen(File file);
}

/*
 * A dialog with a loading layout whose text line is set on every show, either from the
 * core_loading string or from the caller.
 */
package teacher.xmblx.com.startedu.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import teacher.xmblx.com.startedu.R;

/**
 * 加载对话框：转圈加提示文字
 */
public class LoadingDialog extends Dialog {

    private TextView mText;

    public LoadingDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // The layout is inflated once; mText is kept so each show can change the text.
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        mText = (TextView) view.findViewById(R.id.tv_loading_text);
        setContentView(view);
    }

    /**
     * 设置能否通过手机返回键取消对话框
     */
    public LoadingDialog setCanCanceled(boolean canCancel) {
        // Chainable wrapper that returns this.
        setCancelable(canCancel);
        return this;
    }

    /**
     * 设置能否通过触摸外部取消对话框
     */
    public LoadingDialog setCanCanceledOnTouchOutSide(boolean canCancel) {
        setCanceledOnTouchOutside(canCancel);
        return this;
    }

    /**
     * 显示默认提示文字
     */
    @Override
    public void show() {
        // The no-argument show goes through show(String), so the default text replaces any text
        // left from an earlier call.
        show(getContext().getString(R.string.core_loading));
    }

    /**
     * 显示指定提示文字
     */
    public void show(String text) {
        mText.setText(text);
        super.show();
    }
}

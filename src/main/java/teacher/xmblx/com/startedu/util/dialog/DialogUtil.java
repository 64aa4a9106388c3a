/*
 * A centered confirm dialog with a title and left and right buttons, plus a factory for the
 * loading dialog. The constructor is private, so creatCenterDialog is the way to build one: it
 * inflates the layout, finds the three text views and routes both button clicks to the dialog
 * itself. The setters chain, and the button colors they set take effect only when
 * show(ICenterDialogBack) runs. The callback's boolean result decides whether a click closes the
 * dialog.
 */
package teacher.xmblx.com.startedu.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.util.ScreenUtil;

/**
 * 对话框工具：屏幕居中的确认对话框和加载对话框
 */
public class DialogUtil extends Dialog implements View.OnClickListener {

    /**
     * Kept so that the color resource ids can be resolved at show time.
     */
    private Context context;

    private TextView mTitle;
    private TextView mLeft;
    private TextView mRight;

    // 左右按钮文字颜色（颜色资源 id）
    private int leftBtnColor = R.color.appColor;
    /**
     * These hold color resource ids, not color values; show() resolves them with getColor.
     */
    private int rightBtnColor = R.color.appColor;

    private ICenterDialogBack dialogBack;

    private DialogUtil(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    /**
     * 创建屏幕居中对话框：标题加左右两个按钮
     */
    public static DialogUtil creatCenterDialog(Context context) {
        DialogUtil dialog = new DialogUtil(context);
        View view = LayoutInflater.from(context).inflate(R.layout.center_dialog, null);
        dialog.mTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        dialog.mLeft = (TextView) view.findViewById(R.id.btn_Cancle);
        dialog.mRight = (TextView) view.findViewById(R.id.btn_Confirm);
        dialog.mLeft.setOnClickListener(dialog);
        dialog.mRight.setOnClickListener(dialog);
        // Content is set before the window is sized. The width is computed in integer steps, so a
        // 1085 px screen gives 1085 / 10 * 8 = 864 px.
        dialog.setContentView(view);
        // 宽度为屏幕的 80%
        dialog.getWindow().setLayout(ScreenUtil.getScreenWidth(context) / 10 * 8,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 创建加载对话框
     */
    public static LoadingDialog creatLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }

    public DialogUtil setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public DialogUtil setLeftText(String text) {
        mLeft.setText(text);
        return this;
    }

    public DialogUtil setRightBtnText(String text) {
        mRight.setText(text);
        return this;
    }

    public DialogUtil setLeftBtnTextColor(int leftBtnColor) {
        this.leftBtnColor = leftBtnColor;
        return this;
    }

    public DialogUtil setRightBtnTextColor(int rightBtnColor) {
        this.rightBtnColor = rightBtnColor;
        return this;
    }

    /**
     * 显示对话框；按钮回调返回 true 时关闭对话框
     */
    public void show(ICenterDialogBack back) {
        // Stored for onClick; showing with a null callback makes both buttons just close the
        // dialog.
        this.dialogBack = back;
        // Colors are applied here, so setters called before show take effect. The inherited
        // no-argument show() skips this step.
        mLeft.setTextColor(context.getResources().getColor(leftBtnColor));
        mRight.setTextColor(context.getResources().getColor(rightBtnColor));
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Cancle:
                // Closes when there is no callback or the callback returns true; returning false
                // keeps the dialog open.
                if (dialogBack == null || dialogBack.leftClock()) {
                    dismiss();
                }
                break;
            case R.id.btn_Confirm:
                // The same rule applies to the right button through rightBack.
                if (dialogBack == null || dialogBack.rightBack()) {
                    dismiss();
                }
                break;
        }
    }
}

/*
 * A centered Android dialog with one empty text field and two buttons. Confirming with non-empty
 * text closes it and passes the text to IEditDialog. Callers must construct it, call
 * creatCenterDialog() to inflate edit_name_dialog and bind the views, optionally chain setters,
 * then call show(). show() applies the stored labels, sizes and colors before super.show(). The
 * show listener from init then plays the chosen Effectstype animation on the inflated view for
 * defaultDuration.
 */
package teacher.xmblx.com.startedu.util.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.util.ScreenUtil;
import teacher.xmblx.com.startedu.util.ToastUtil;

public class DialogNameEditUtil extends Dialog implements View.OnClickListener {


    /**
     * Kept from the constructor for inflating the layout and resolving color resources in show().
     */
    private Context context;


    // 标题颜色
    private int defaultTitleColor;
    // 标题大小
    private int defaultTtileTextSize;

    // 显示内容
    private String contentInfo;
    // 字号单位
    private int defaultTypedValue;
    // 显示内容字体颜色
    private int defaultContentColor;
    /**
     * Applied to the text field in show(), in the unit held by defaultTypedValue (dip); starts at
     * 14.
     */
    private int defaultContentTextSize;
    // 左按钮显示文本
    private String defaultLeftBtnText;
    // 左按钮文本颜色
    private int defaultLeftBtnColor;
    // 右按钮显示文本
    private String defaultRightBtnText;
    // 右按钮显示文本颜色
    private int defaultRightBtnColor;
    // 左右按钮字体大小
    private int defaultButtonTextSize = -1;
    private OnCerterDialogButtonClick buttonClick;
    /**
     * When null, the show listener skips the entry animation.
     */
    private Effectstype effectstype;
    /**
     * Passed to the animator on every show; starts at 300, and setDuration stores only its
     * absolute value.
     */
    private int defaultDuration;
    // 加载文字
    private String loadText;
    /**
     * Only creatCenterDialog sets CENTER, and show() touches the views only then, so they are
     * bound whenever they are styled.
     */
    private DialogLocation location;


    private TextView mLeft;
    private TextView mRight;
    private EditText mContent;
    /**
     * Root of the inflated layout, used both as content view and as animation target.
     */
    private View view;
    private IEditDialog mImp;

    /**
     * With this constructor mImp stays null, so confirming only closes the dialog.
     */
    public DialogNameEditUtil(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Fixes the theme to ActionSheetDialogStyle and stores the callback before init sets the
     * defaults.
     */
    public DialogNameEditUtil(Context context, IEditDialog pImp) {
        super(context, R.style.ActionSheetDialogStyle);//默认窗口格式
        this.mImp = pImp;
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        // 参数配置
        effectstype = Effectstype.RotateBottom;
        defaultDuration = 300;
        defaultTypedValue = TypedValue.COMPLEX_UNIT_DIP;
        defaultTitleColor = R.color.text_333;
        defaultTtileTextSize = 16;
        defaultContentColor = R.color.text_hint_97a;
        defaultContentTextSize = 14;
        defaultLeftBtnText = "取消";
        defaultLeftBtnColor = R.color.appColor;
        defaultRightBtnText = "确定";
        defaultRightBtnColor = R.color.appColor;
        loadText = "加载中...";
        // 配置监听
        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                if (effectstype != null) {
                    // A fresh animator is taken on each show, given the current duration and run
                    // on view, which creatCenterDialog must have inflated.
                    BaseEffects effects = effectstype.getAnimator();
                    effects.setDuration(defaultDuration);
                    effects.start(view);
                }

            }
        });

        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    /**
     * 创建屏幕居中对话框
     *
     * @return
     */
    public DialogNameEditUtil creatCenterDialog() {
        location = DialogLocation.CENTER;
        view = LayoutInflater.from(context).inflate(R.layout.edit_name_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lin_ss);
        // With a null parent at inflate time, lin_ss keeps the params from its XML parent, which
        // this cast expects to be a RelativeLayout's.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();

        // Integer division comes first, so a 1080 px screen gives 108 * 8 = 864 and 1085 px also
        // gives 864.
        params.width = ScreenUtil.getScreenWidth(context) / 10 * 8;
        layout.setLayoutParams(params);
        // Unlike the prefilled variant, no initial text is set, so the field opens empty.
        mContent = view.findViewById(R.id.et_dialog_content);
        mLeft = view.findViewById(R.id.btn_Cancle);
        mRight = view.findViewById(R.id.btn_Confirm);
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        // Required before show(); without it the views stay null.
        setContentView(view);

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Cancle:
                cancel();
                break;
            case R.id.btn_Confirm:
                // Only length zero is rejected, so spaces alone pass. On rejection a toast is
                // shown and the dialog stays open.
                if (mContent.getText().length() == 0) {
                    ToastUtil.showToast("输入的内容不能为空");
                } else {
                    // The EditText keeps its text after cancel, so the callback below still gets
                    // it.
                    cancel();
                    // mImp is null when the theme constructor was used, so nothing is called.
                    if (mImp != null) {
                        mImp.OnContext(mContent.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Any value other than -1 is applied to both buttons in dip by show(); -1 leaves the layout's
     * size.
     */
    public DialogNameEditUtil setBtnTextSize(int size) {
        this.defaultButtonTextSize = size;
        return this;
    }


    /**
     * 设置能否通过手机返回键取消对话框
     *
     * @param clickCanele
     * @return
     */
    public DialogNameEditUtil setCanCanceled(boolean clickCanele) {
        this.setCancelable(clickCanele);
        return this;
    }

    /**
     * 设置能否通过触摸取消对话框
     *
     * @param clickCanele
     * @return
     */
    public DialogNameEditUtil setCanCanceledOnTouchOutSide(boolean clickCanele) {
        this.setCanceledOnTouchOutside(clickCanele);
        return this;
    }


    public DialogNameEditUtil setDuration(int duration) {
        // A negative value becomes positive, e.g. -200 gives 200; Integer.MIN_VALUE overflows and
        // stays negative.
        defaultDuration = Math.abs(duration);
        return this;
    }


    public DialogNameEditUtil setEffect(Effectstype effects) {
        this.effectstype = effects;
        return this;
    }

    public DialogNameEditUtil setLeftBtnText(String leftBtnText) {
        this.defaultLeftBtnText = leftBtnText;
        return this;
    }

    /**
     * Expects a color resource id, resolved with getColor in show().
     */
    public DialogNameEditUtil setLeftBtnTextColor(int leftBtnColor) {
        this.defaultLeftBtnColor = leftBtnColor;
        return this;
    }

    public DialogNameEditUtil setLoadingText(String loadText) {
        this.loadText = loadText;
        return this;
    }


    public DialogNameEditUtil setRightBtnText(String rightBtnText) {
        this.defaultRightBtnText = rightBtnText;
        return this;
    }


    public DialogNameEditUtil setRightBtnTextColor(int rightBtnColor) {
        this.defaultRightBtnColor = rightBtnColor;
        return this;
    }

    @SuppressLint("NewApi")
    @Override
    public void show() {

        // Skipped when creatCenterDialog was not called, so no view is touched.
        if (location == DialogLocation.CENTER) {

            mContent.setTextSize(defaultTypedValue, defaultContentTextSize);
            mLeft.setText(defaultLeftBtnText);
            mRight.setText(defaultRightBtnText);


            if (defaultButtonTextSize != -1) {
                mLeft.setTextSize(defaultTypedValue, defaultButtonTextSize);
                mRight.setTextSize(defaultTypedValue, defaultButtonTextSize);
            }
            // Context.getColor needs API 23; older versions fall back to Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mLeft.setTextColor(context.getColor(defaultLeftBtnColor));
                mRight.setTextColor(context.getColor(defaultRightBtnColor));
            } else {
                mLeft.setTextColor(context.getResources().getColor(defaultLeftBtnColor));
                mRight.setTextColor(context.getResources().getColor(defaultRightBtnColor));
            }
        }
        // Triggers the OnShowListener from init, which runs the animation.
        super.show();

    }

    /**
     * Called with the field's non-empty text when confirm is pressed.
     */
    public interface IEditDialog {
        void OnContext(String context);
    }

}

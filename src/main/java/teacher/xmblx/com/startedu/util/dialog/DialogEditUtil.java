/*
 * A centered Android dialog with one text field prefilled from mDefNumber and two buttons.
 * Confirming with non-empty text closes it and passes that text to IEditDialog. Callers must
 * construct it, call creatCenterDialog() to inflate the layout and bind the views, optionally
 * chain setters, then call show(). show() copies the stored labels, sizes and colors onto the
 * views before super.show(). The show listener set in init then plays the chosen Effectstype
 * animation on the inflated view for defaultDuration.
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

public class DialogEditUtil extends Dialog implements View.OnClickListener {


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
     * When null, the show listener skips the entry animation entirely.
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
     * Only creatCenterDialog sets this to CENTER, and show() styles the views only in that case,
     * which also means the views have been bound.
     */
    private DialogLocation location;


    private TextView mLeft;
    private TextView mRight;
    /**
     * The input whose text is checked for emptiness and handed to mImp on confirm.
     */
    private EditText mContent;
    /**
     * Root of the inflated layout, used both as the content view and as the animation target.
     */
    private View view;
    private IEditDialog mImp;
    /**
     * Starts empty; the three-argument constructor replaces it, and creatCenterDialog writes it
     * into the field.
     */
    private String mDefNumber = "";

    /**
     * With this constructor mImp stays null and the field starts with empty text.
     */
    public DialogEditUtil(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Fixes the theme to ActionSheetDialogStyle and stores the callback and initial text before
     * init, so creatCenterDialog can read mDefNumber.
     */
    public DialogEditUtil(Context context, IEditDialog pImp, String defNumber) {
        super(context, R.style.ActionSheetDialogStyle);//默认窗口格式
        this.mImp = pImp;
        this.mDefNumber = defNumber;
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        // Sets every default value, so setters called afterwards override them; the listeners
        // registered here fire on each show or cancel.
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
                    // A fresh animator is taken from the enum on every show, given the current
                    // duration and run on the inflated view, so view must already exist.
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
    public DialogEditUtil creatCenterDialog() {
        location = DialogLocation.CENTER;
        // Inflating with a null parent leaves lin_ss with the layout params from its parent in the
        // XML, which the cast below expects to be a RelativeLayout's.
        view = LayoutInflater.from(context).inflate(R.layout.edit_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lin_ss);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();

        // Divides before multiplying, so the remainder is dropped: a 1080 px screen gives 108 * 8
        // = 864, and 1085 px gives the same 864.
        params.width = ScreenUtil.getScreenWidth(context) / 10 * 8;
        layout.setLayoutParams(params);
        mContent = view.findViewById(R.id.et_dialog_content);
        mContent.setText(mDefNumber);
        // Puts the cursor after the prefilled text, so "12" gives selection index 2 and typing
        // appends.
        mContent.setSelection(mContent.getText().toString().length());
        mLeft = view.findViewById(R.id.btn_Cancle);
        mRight = view.findViewById(R.id.btn_Confirm);
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        // Must run before show(), otherwise the dialog has no content and mLeft, mRight and
        // mContent stay null.
        setContentView(view);

        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog listens to both buttons, so it tells them apart by view id.
        switch (v.getId()) {
            case R.id.btn_Cancle:
                cancel();
                break;
            case R.id.btn_Confirm:
                // Only an empty field is rejected; whitespace counts as content. On rejection the
                // toast shows and the dialog stays open.
                if (mContent.getText().length() == 0) {
                    ToastUtil.showToast("输入的内容不能为空");
                } else {
                    // Closing first still leaves the text in the EditText, so reading it for the
                    // callback afterwards works.
                    cancel();
                    // mImp is only set by the three-argument constructor; with the theme
                    // constructor there is no callback to run.
                    if (mImp != null) {
                        mImp.OnContext(mContent.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Any value other than -1 makes show() apply this size to both buttons in dip; -1 keeps the
     * layout's size.
     */
    public DialogEditUtil setBtnTextSize(int size) {
        this.defaultButtonTextSize = size;
        return this;
    }


    /**
     * 设置能否通过手机返回键取消对话框
     *
     * @param clickCanele
     * @return
     */
    public DialogEditUtil setCanCanceled(boolean clickCanele) {
        this.setCancelable(clickCanele);
        return this;
    }

    /**
     * 设置能否通过触摸取消对话框
     *
     * @param clickCanele
     * @return
     */
    public DialogEditUtil setCanCanceledOnTouchOutSide(boolean clickCanele) {
        this.setCanceledOnTouchOutside(clickCanele);
        return this;
    }


    public DialogEditUtil setDuration(int duration) {
        // A negative duration becomes positive, e.g. -200 gives 200; Integer.MIN_VALUE stays
        // negative because abs overflows.
        defaultDuration = Math.abs(duration);
        return this;
    }


    /**
     * Passing null turns off the show animation.
     */
    public DialogEditUtil setEffect(Effectstype effects) {
        this.effectstype = effects;
        return this;
    }

    public DialogEditUtil setLeftBtnText(String leftBtnText) {
        this.defaultLeftBtnText = leftBtnText;
        return this;
    }

    /**
     * Takes a color resource id, not a color value, because show() resolves it through getColor.
     */
    public DialogEditUtil setLeftBtnTextColor(int leftBtnColor) {
        this.defaultLeftBtnColor = leftBtnColor;
        return this;
    }

    public DialogEditUtil setLoadingText(String loadText) {
        this.loadText = loadText;
        return this;
    }


    public DialogEditUtil setRightBtnText(String rightBtnText) {
        this.defaultRightBtnText = rightBtnText;
        return this;
    }


    public DialogEditUtil setRightBtnTextColor(int rightBtnColor) {
        this.defaultRightBtnColor = rightBtnColor;
        return this;
    }

    @SuppressLint("NewApi")
    @Override
    public void show() {

        // When creatCenterDialog was not called, no view is touched and the dialog is shown as is.
        if (location == DialogLocation.CENTER) {

            mContent.setTextSize(defaultTypedValue, defaultContentTextSize);
            mLeft.setText(defaultLeftBtnText);
            mRight.setText(defaultRightBtnText);


            if (defaultButtonTextSize != -1) {
                mLeft.setTextSize(defaultTypedValue, defaultButtonTextSize);
                mRight.setTextSize(defaultTypedValue, defaultButtonTextSize);
            }
            // Context.getColor exists from API 23; older versions use Resources.getColor, and
            // @SuppressLint above silences lint on the newer call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mLeft.setTextColor(context.getColor(defaultLeftBtnColor));
                mRight.setTextColor(context.getColor(defaultRightBtnColor));
            } else {
                mLeft.setTextColor(context.getResources().getColor(defaultLeftBtnColor));
                mRight.setTextColor(context.getResources().getColor(defaultRightBtnColor));
            }
        }
        // Showing the window triggers the OnShowListener from init, which starts the animation.
        super.show();

    }

    /**
     * Receives the non-empty text from the field when the confirm button is pressed.
     */
    public interface IEditDialog {
        void OnContext(String context);
    }

}

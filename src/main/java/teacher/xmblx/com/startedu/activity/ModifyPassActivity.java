/*
 * Password change screen. The commit button checks that the old password is filled in and that the
 * new password and its confirmation are both filled in and equal. It then sends the change with
 * the current user's id and, on success, shows a toast and closes the screen.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.util.MyUtils;
import teacher.xmblx.com.startedu.util.ToastUtil;

public class ModifyPassActivity extends BaseActivity {
    @BindView(R.id.etNowPassForModifyPass)
    EditText etNowPass;
    @BindView(R.id.etNewPassForModifyPass)
    EditText etNewPass;
    @BindView(R.id.etTwoPassForModifyPass)
    EditText etTwoPass;
    @BindView(R.id.bntCommitForModifyPass)
    Button bntCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass);
        setBackImage(R.mipmap.iv_back, true);
        setTitleText(getString(R.string.set_modify_pass));
        bindCommitClick();
    }

    private void bindCommitClick() {
        bntCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inputs are trimmed for validation; the request below sends the trimmed new password
                // and the old one as typed.
                String nowPass = etNowPass.getText().toString().trim();
                String newPass = etNewPass.getText().toString().trim();
                String twoPass = etTwoPass.getText().toString().trim();

                // The old password is checked first; an empty new or confirm field gets the same
                // mismatch message as a real mismatch. For example, a new value of "ab1" and a
                // confirm value of " ab1 " pass, because both are trimmed.
                if (MyUtils.isEmptyString(nowPass)) {
                    showMessage("请输入旧密码");
                } else if(MyUtils.isEmptyString(newPass)
                        || MyUtils.isEmptyString(twoPass)
                        || !newPass.equals(twoPass)){
                    showMessage("前后密码不一致");
                } else {
                    // The screen closes only in onNext, so a failed request leaves it open with
                    // the fields intact.
                    toSubscribe(HttpMethods.getApi().passwdUpdate(AppContext.getInstance().getUser().getUser_id(),etNowPass.getText().toString(),newPass), new BaseObserver<Object>(ModifyPassActivity.this) {
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showToast(getString(R.string.text_modify_success));
                            finish();
                        }
                    });
                }
            }
        });
    }
}

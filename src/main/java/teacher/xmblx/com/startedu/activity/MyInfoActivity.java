/*
 * Shows the signed-in user's profile, read from the shared AppContext user, and lets the user
 * change the nickname and the head image. onCreate registers with EventBus and fills the views,
 * and onDestroy unregisters. A nickname edit returns through OnContext into updateNickname. A new
 * head image goes from the picker sheet through a permission check, onPermissionGranted, the image
 * picker and onActivityResult into uploadHeadImage. Each successful update writes the new value
 * into the shared user object, refreshes the view and posts a UserInfoChangedEvent.
 */
package teacher.xmblx.com.startedu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppConfig;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.event.BaseEvent;
import teacher.xmblx.com.startedu.event.UserInfoChangedEvent;
import teacher.xmblx.com.startedu.util.SImagePickerManager;
import teacher.xmblx.com.startedu.util.ToastUtil;
import teacher.xmblx.com.startedu.util.dialog.ButtomDialog;
import teacher.xmblx.com.startedu.util.dialog.DialogNameEditUtil;
import teacher.xmblx.com.startedu.util.glide.GlideManager;
import teacher.xmblx.com.startedu.util.rongyun.RongUtil;

public class MyInfoActivity extends BaseActivity implements DialogNameEditUtil.IEditDialog {
    @BindView(R.id.ivHeadForMyInfo)
    ImageView ivHead;
    @BindView(R.id.info_setting_nick_name)
    LinearLayout linearNickName;
    @BindView(R.id.tvSaidUserForMyInfo)
    TextView tvSaidUser;
    @BindView(R.id.tvNameForMyInfo)
    TextView tvName;
    @BindView(R.id.tvMobileForMyInfo)
    TextView tvMobile;
    @BindView(R.id.tvIntroductionForMyInfo)
    TextView tvIntroduction;
    /**
     * These request codes go to checkPermissions and the image picker and are compared again in
     * onPermissionGranted and onActivityResult, so the two must stay distinct. They are
     * compile-time constants, which lets the switch in onActivityResult use them as case labels.
     */
    private final int cameraRequestCode = 120;
    private final int pictureRequestCode = 121;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        setBackIcon(R.mipmap.iv_back, true);
        setRightIcon(R.mipmap.iv_set);
        setTitleText(getString(R.string.my_title));
        // Registration is undone in onDestroy; onEventHandler is the subscriber method that makes
        // this registration valid.
        EventBus.getDefault().register(this);
        populateProfile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives posted BaseEvent objects but does nothing with them.
     */
    @Subscribe
    public void onEventHandler(BaseEvent event) {

    }

    private void populateProfile() {
        // The settings icon set in onCreate opens SettingActivity.
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyInfoActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
        // The avatar is loaded only when the stored head image string is non-empty; otherwise the
        // layout's own image stays.
        if (AppContext.getInstance().getUser().getHead_img().length() > 0) {
            GlideManager.loadCircleImage(this, AppContext.getInstance().getUser().getHead_img(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, ivHead);
        }
        tvSaidUser.setText(AppContext.getInstance().getUser().getNickname());
        tvName.setText(AppContext.getInstance().getUser().getReal_name());
        tvMobile.setText(AppContext.getInstance().getUser().getTel());
        tvIntroduction.setText(AppContext.getInstance().getUser().getBrief_content());
    }

    /**
     * Null is rejected with a toast, and so is a name longer than 10 characters (an 11-character
     * name fails, a 10-character one passes). An empty string passes both checks. The cached user,
     * the text view and listeners change only in onNext, after the server call returns.
     */
    private void updateNickname(final String nickname) {
        if (nickname == null) {
            ToastUtil.showToast(getString(R.string.toast_real_not_null));
            return;
        }

        if (nickname.length() > 10) {
            ToastUtil.showToast(getString(R.string.toast_long_real_name));
            return;
        }
        subscribe(HttpMethods.getApi().nickNameUpdate(AppContext.getInstance().getUser().getUser_id(), nickname), new BaseObserver<Object>(this) {

            @Override
            public void onNext(Object o) {
                // The shared user is updated before the event is posted, so listeners that react
                // to UserInfoChangedEvent read the new nickname.
                AppContext.getInstance().getUser().setNickname(nickname);
                tvSaidUser.setText(nickname);
                EventBus.getDefault().post(new UserInfoChangedEvent());
            }
        });
    }

    /**
     * Sends the token, the user_id and the picked file under head_img as multipart parts. On
     * success the response's string form becomes the new head image URL. It is stored on the
     * shared user, loaded into ivHead, pushed to the Rong cache and announced with
     * UserInfoChangedEvent.
     */
    private void uploadHeadImage(String headImgPath) {
        File file = new File(headImgPath);
        String strTocken = AppContext.getInstance().getUser().getToken();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", strTocken)
                .addFormDataPart("user_id", AppContext.getInstance().getUser().getUser_id());
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("head_img", file.getName(), photo);
        // Only the list of parts is passed on, so the API call receives each form field as a
        // separate part.
        List<MultipartBody.Part> parts = builder.build().parts();

        subscribe(HttpMethods.getApi().uploadFile(parts), new BaseObserver<Object>(this) {
            @Override
            public void onNext(Object o) {
                AppContext.getInstance().getUser().setHead_img(o.toString());
                String downloadUrl = AppContext.getInstance().getUser().getHead_img();
                GlideManager.loadCircleImage(MyInfoActivity.this, downloadUrl, ivHead);
                //刷新融云缓存中的用户头像
                RongUtil.refreshRongUserHead(o.toString());
                EventBus.getDefault().post(new UserInfoChangedEvent());
            }
        });
    }

    @OnClick({R.id.ivHeadForMyInfo, R.id.info_setting_nick_name, R.id.actionber_img_search})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivHeadForMyInfo:
                showAvatarPicker();
                break;
            case R.id.info_setting_nick_name:
                // This activity is passed as the dialog's listener, so the entered name comes back
                // through OnContext.
                new DialogNameEditUtil(this, this).creatCenterDialog()
                        .setRightBtnTextColor(R.color.text_333)
                        .setLeftBtnTextColor(R.color.text_333)
                        .show();
                break;
        }
    }


    /**
     * Called by the nickname dialog; it forwards the entered text to updateNickname for checking
     * and upload.
     */
    @Override
    public void OnContext(String nickName) {
        //修改昵称
        updateNickname(nickName);
    }

    @Override
    public void onPermissionDenied(int resultCode) {
        super.onPermissionDenied(resultCode);
    }

    /**
     * The request code given to checkPermissions arrives here. The camera code opens capture and
     * the picture code opens the gallery, and both save under AppConfig.IMAGE_DIR. Each picker
     * reuses the same code, so onActivityResult can match its result.
     */
    @Override
    public void onPermissionGranted(int resultCode) {
        if (resultCode == cameraRequestCode) {
            SImagePickerManager.getManager().asCamera(this, AppConfig.IMAGE_DIR, cameraRequestCode);
        } else if (resultCode == pictureRequestCode) {
            SImagePickerManager.getManager().asPicture(this, AppConfig.IMAGE_DIR, pictureRequestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker manager turns the activity result into image paths. Only the first path is
        // uploaded, and a null or empty list does nothing.
        ArrayList<String> images = SImagePickerManager.getManager().onSelectResult(requestCode, resultCode, data);
        if (images != null && images.size() > 0) {
            switch (requestCode) {
                case cameraRequestCode:
                case pictureRequestCode:
                    uploadHeadImage(images.get(0));
                    break;
            }
        }
    }

    /**
     * The camera item asks for camera and storage permissions, and the album item asks for storage
     * only. Each passes its own request code, so onPermissionGranted knows which picker to open.
     */
    private void showAvatarPicker() {
        new ButtomDialog(MyInfoActivity.this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(new SpannableString("拍照"), ButtomDialog.SheetItemColor.Black,
                        new ButtomDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                checkPermissions(new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraRequestCode);
                            }
                        })
                .addSheetItem(new SpannableString("从相册选择"), ButtomDialog.SheetItemColor.Black,
                        new ButtomDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, pictureRequestCode);
                            }
                        })
                .show();
    }
}

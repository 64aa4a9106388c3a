/*
 * Shows a blocking notice that can be left only through its confirm button, which finishes every
 * activity tracked by MyApplication and opens LoginActivity. The back key is ignored and touches
 * on the screen itself are consumed. The activity registers with MyApplication in onCreate and
 * removes itself in onDestroy.
 */
package teacher.xmblx.com.startedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.app.MyApplication;

public class KickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kick);
        MyApplication.getInstance().addActivity(this);
        findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().finishAllActivities();
                Intent intent = new Intent(KickActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes any touch that no child view handled.
        return true;
    }
}

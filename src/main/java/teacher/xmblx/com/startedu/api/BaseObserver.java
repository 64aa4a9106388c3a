/*
 * RxJava Observer base for network calls that handles the UI around a request while subclasses
 * supply onNext. On subscription it hands the Disposable to a hosting BaseActivity and may open a
 * loading dialog. On either terminal event it stops a SwipeRefreshLayout's refresh indicator and
 * closes the dialog, and on error it also shows a toast. The constructors only choose the context,
 * whether the dialog shows, its text and the optional refresh layout.
 */
package teacher.xmblx.com.startedu.api;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.util.LogUtil;
import teacher.xmblx.com.startedu.util.MyUtils;
import teacher.xmblx.com.startedu.util.dialog.DialogUtil;
import teacher.xmblx.com.startedu.util.dialog.LoadingDialog;

public abstract class BaseObserver<T> implements Observer<T> {
    private Disposable disposable;
    private Context context;
    /**
     * Defaults to true; only the boolean constructor can turn the loading dialog off.
     */
    private boolean isShowDialog = true;
    private LoadingDialog loadingDialog;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * When this is null or empty, creatDialog calls show() without text.
     */
    private String loadingStr;

    /**
     * 带有Swipelayout下拉刷新
     *
     * @param context
     * @param mSwipeRefreshLayout
     */
    public BaseObserver(Context context, SwipeRefreshLayout mSwipeRefreshLayout) {
        this.context = context;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }


    /**
     * 构造
     *
     * @param context
     */
    public BaseObserver(Context context) {
        this.context = context;
    }

    /**
     * 构造
     *
     * @param context
     * @param isShowDialog 是否显示加载框
     */
    public BaseObserver(Context context, boolean isShowDialog) {
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    /**
     * 构造
     *
     * @param context
     * @param loadingStr 加载对话框提示文字
     */
    public BaseObserver(Context context, String loadingStr) {
        this.context = context;
        this.loadingStr = loadingStr;
    }

    /**
     * @param context
     * @param loadingStr 加载对话框提示文字
     * @param mSwipeRefreshLayout
     */

    public BaseObserver(Context context, String loadingStr, SwipeRefreshLayout mSwipeRefreshLayout) {
        this.context = context;
        this.loadingStr = loadingStr;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }

    //创建加载框
    private void creatDialog() {
        loadingDialog = DialogUtil.creatLoadingDialog(getContext());
        loadingDialog.setCanCanceled(true);
        loadingDialog.setCanCanceledOnTouchOutSide(false);
        if (MyUtils.isEmptyString(loadingStr)) {
            loadingDialog.show();
        } else {
            loadingDialog.show(loadingStr);
        }
    }

    /**
     * 取消对话框
     */
    public void cancelDialog() {
        // Does nothing when no dialog was created (isShowDialog false) or when it is already
        // closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    public Context getContext() {
        return context;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        // Only a BaseActivity context gets the Disposable registered; with any other context,
        // disposal is left to whoever reads getDisposable.
        if (context instanceof BaseActivity) {
            BaseActivity ac = (BaseActivity) context;
            ac.addDisposable(disposable);
        }
        if (isShowDialog) {
            creatDialog();
        }
        LogUtil.D("onSubscribe");
    }


    @Override
    public void onError(Throwable e) {
        String erorrStr = "";
        // Timeouts are tested before ConnectException, and both get fixed Chinese texts. Anything
        // else, including an ApiException thrown in HttpMethods, shows its localized message, or
        // toString() when that message is empty.
        if (e instanceof SocketTimeoutException) {
            erorrStr = "网络连接超时";
        } else if (e instanceof ConnectException) {
            erorrStr = "网络连接异常";
        } else {
            erorrStr = MyUtils.isEmptyString(e.getLocalizedMessage()) ? e.toString() : e.getLocalizedMessage();
        }
        Toast.makeText(context, erorrStr, Toast.LENGTH_SHORT).show();
        // Rx delivers onError or onComplete but not both, so each terminal method repeats the
        // refresh and dialog cleanup.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        cancelDialog();
    }

    @Override
    public void onComplete() {
        LogUtil.D("onComplete");
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        cancelDialog();
    }


}

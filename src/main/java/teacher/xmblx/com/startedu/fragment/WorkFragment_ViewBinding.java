/*
 * Wires WorkFragment to its layout. The constructor finds the four profile views and stores them
 * in the fragment's fields, then finds the five clickable views and gives each one a listener that
 * forwards to onClickView. Each clickable view is also kept in a field of its own so that unbind
 * can remove its listener. unbind then nulls every field and the target, and a second unbind
 * throws.
 */
package teacher.xmblx.com.startedu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class WorkFragment_ViewBinding<T extends WorkFragment> implements Unbinder {

    protected T target;

    /**
     * References to the clickable views, held only so unbind can detach their listeners.
     */
    private View viewClearClassManager;

    private View viewClassManagerDo;

    private View viewClassManager;

    private View viewUserLayout;

    private View viewUserMessage;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public WorkFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHead = Utils.findRequiredViewAsType(source, R.id.work_user_head_img, "field 'mHead'",
                ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.work_user_name_tv, "field 'mName'",
                TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.work_user_phone_tv, "field 'mPhone'",
                TextView.class);
        target.mIntro = Utils.findRequiredViewAsType(source, R.id.work_user_intro_tv, "field 'mIntro'",
                TextView.class);

        // The description string names the method being bound and appears in the exception thrown
        // when the view id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.work_clear_class_manager, "method 'onClickView'");
        viewClearClassManager = view;
        // DebouncingOnClickListener drops further clicks until the main thread has processed the
        // current one, so a quick double tap opens only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.work_class_manager_do, "method 'onClickView'");
        viewClassManagerDo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.work_class_manager, "method 'onClickView'");
        viewClassManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.work_user_layout, "method 'onClickView'");
        viewUserLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.work_user_message, "method 'onClickView'");
        viewUserMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHead = null;
        target.mName = null;
        target.mPhone = null;
        target.mIntro = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer reference the fragment.
        viewClearClassManager.setOnClickListener(null);
        viewClearClassManager = null;
        viewClassManagerDo.setOnClickListener(null);
        viewClassManagerDo = null;
        viewClassManager.setOnClickListener(null);
        viewClassManager = null;
        viewUserLayout.setOnClickListener(null);
        viewUserLayout = null;
        viewUserMessage.setOnClickListener(null);
        viewUserMessage = null;

        // Clearing target last makes the null check above reject any later unbind.
        this.target = null;
    }
}

/*
 * Connects an attendance row holder's date label and its student container to their views by id,
 * and clears both on unbind. The container is bound as a LinearLayout, so the view with that id
 * must be one. After unbind has nulled the target, a second call throws.
 */
package teacher.xmblx.com.startedu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teacher.xmblx.com.startedu.R;

public class AttendanceRecordAdapter$AttendanceRecordViewHolder_ViewBinding<T extends AttendanceRecordAdapter.AttendanceRecordViewHolder> implements Unbinder {
    protected T target;

    public AttendanceRecordAdapter$AttendanceRecordViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDateForAttendanceRecordList, "field 'tvDate'", TextView.class);
        // The adapter later adds one child view per student to this container.
        target.linearStudent = Utils.findRequiredViewAsType(source, R.id.linearStudentForAttendanceRecordList, "field 'linearStudent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDate = null;
        target.linearStudent = null;

        this.target = null;
    }
}

/*
 * Lets a teacher tick students of one class and act on them: the list is fetched from the server
 * for the class id passed in the intent, and a select-all box and the adapter keep each other's
 * tick state in step. Absence submits type "3" with an empty message, the clear-class dialog
 * submits type "1" with the entered text, and reset clears the class on the server and reloads the
 * list. When the screen was started for a result, submitting returns the ticked students to the
 * caller instead of calling the server. The adapter is created inside setupListeners, which must
 * therefore run before loadStudents.
 */
package teacher.xmblx.com.startedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.StudentAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.Student;
import teacher.xmblx.com.startedu.util.dialog.DialogEditUtil;
import teacher.xmblx.com.startedu.util.dialog.DialogUtil;
import teacher.xmblx.com.startedu.util.dialog.ICenterDialogBack;

/**
 * Serves as the adapter's callback for tick changes and as the edit dialog's callback for the
 * entered text.
 */
public class ChoiceStudentsActivity extends BaseActivity implements StudentAdapter.IStudentAdapterImp, DialogEditUtil.IEditDialog {

    @BindView(R.id.ivBackForChoiceStudents)
    ImageView ivBack;
    @BindView(R.id.tvSetStudentForChoiceStudents)
    TextView tvSetStudent;
    @BindView(R.id.tvAbsenteeismForChoiceStudents)
    TextView tvAbsenteeism;
    @BindView(R.id.tvClearClassForChoiceStudents)
    TextView tvClearClass;
    @BindView(R.id.lvStudent)
    ListView lvStudent;
    @BindView(R.id.checkBoxSelect)
    CheckBox checkBoxSelect;

    /**
     * Empty until onCreate reads the "class_id" extra; it becomes null if the intent carries no
     * such extra.
     */
    private String classId = "";
    private StudentAdapter adapter;
    /**
     * Refreshed from the adapter just before each submit, so it holds the ticks at that moment.
     */
    private List<Student> selectedStudents = new ArrayList<Student>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_students);
        setupTitleBar();
        classId = getIntent().getStringExtra("class_id");
        // Must come before loadStudents, because the adapter it creates is cleared there first.
        setupListeners();
        loadStudents();
    }

    @Override
    public void onShowAllCheck(Boolean showButn) {
        if (showButn) {
            checkBoxSelect.setChecked(true);
        } else {
            checkBoxSelect.setChecked(false);
        }
    }

    @Override
    public void OnContext(String message) {
        selectedStudents = adapter.sureStudents();
        submitStudents(selectedStudents, "1", message);

    }

    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSetStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset needs no ticked students; confirming clears the class by its id on the
                // server and then reloads the list.
                DialogUtil.creatCenterDialog(ChoiceStudentsActivity.this)
                        .setTitle("您确定要对学生进行重置清课？")
                        .setRightBtnText("确认")
                        .setLeftText("取消")
                        .setLeftBtnTextColor(R.color.text_999)
                        .setRightBtnTextColor(R.color.text_666)
                        .show(new ICenterDialogBack() {
                            @Override
                            public boolean leftClock() {
                                return true;
                            }

                            @Override
                            public boolean rightBack() {
                                clearClass();
                                return true;
                            }
                        });
            }
        });
        tvClearClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the dialog opens so the user is not asked for text when nothing
                // would be sent; submitStudents checks again.
                if (adapter.sureStudents().size() == 0) {
                    showToast("您还没勾选学生请先勾选学生");
                } else {
                    // The dialog starts with "1.0" as its text and reports the result through
                    // OnContext.
                    DialogEditUtil dialogEditUtil = new DialogEditUtil(ChoiceStudentsActivity.this, ChoiceStudentsActivity.this, "1.0");
                    dialogEditUtil.creatCenterDialog()
                            .setRightBtnTextColor(R.color.text_333)
                            .setLeftBtnTextColor(R.color.text_666)
                            .show();
                }
            }
        });
        tvAbsenteeism.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.sureStudents().size() == 0) {
                    showToast("您还没勾选学生请先勾选学生");
                } else {
                    DialogUtil.creatCenterDialog(ChoiceStudentsActivity.this)
                            .setTitle("您确定要对学生进行旷课操作？")
                            .setRightBtnText("确认")
                            .setLeftText("取消")
                            .setLeftBtnTextColor(R.color.text_999)
                            .setRightBtnTextColor(R.color.text_666)
                            .show(new ICenterDialogBack() {
                                @Override
                                public boolean leftClock() {
                                    return true;
                                }

                                @Override
                                public boolean rightBack() {
                                    // Takes the ticks at confirm time, not at the time the dialog
                                    // opened.
                                    selectedStudents = adapter.sureStudents();
                                    submitStudents(selectedStudents, "3", "");
                                    return true;
                                }
                            });
                }
            }
        });
        checkBoxSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's state after the click is passed to the adapter's setSelect.
                if (checkBoxSelect.isChecked()) {
                    adapter.setSelect(true);
                } else {
                    adapter.setSelect(false);
                }

            }
        });
        // The adapter starts empty; loadStudents fills it once the server answers.
        List<Student> dummy = new ArrayList<>();
        adapter = new StudentAdapter(this, this, dummy);
        lvStudent.setAdapter(adapter);
    }

    private void loadStudents() {
        // Cleared first so that a reload after reset does not show the old rows while the request
        // runs.
        adapter.clearData();
        subscribe(HttpMethods.getApi().getStudents(AppContext.getInstance().getUser().getUser_id(), classId), new BaseObserver(this) {

            public void showStudents(List<Student> list) {
                if (adapter != null) {
                    adapter.setUpData(list);
                }
            }

            @Override
            public void onNext(Object o) {
                // The observer is raw, so the value is cast to a student list before it is handed
                // to the adapter.
                showStudents((List<Student>) o);
            }
        });
    }

    /**
     * Sends the ticked students' ids joined by commas with no trailing comma, e.g. ids 7, 9, 12
     * give "7,9,12"; on success the screen closes. Started for a result, it hands the ticked
     * students back under "list" with result code 1 instead.
     */
    private void submitStudents(List<Student> selectedStudents, String type, String message) {
        if (selectedStudents.size() == 0) {
            // Alert user if no students are selected
            showToast("您还没勾选学生请重新操作");
            return;
        }
        // ClassCancelActivity starts this screen this way and reads "list" back in
        // onActivityResult.
        if (getCallingActivity() != null) {
            setResult(1, new Intent().putExtra("list", (Serializable) selectedStudents));
            finish();
            return;
        }
        // The size-one branch gives the same result as the last-element branch, so every id except
        // the last gets a trailing comma.
        StringBuffer sBuffer = new StringBuffer();
        for (int j = 0; j < selectedStudents.size(); j++) {
            if (selectedStudents.size() == 1) {
                sBuffer.append(selectedStudents.get(j).getStudent_id());
            } else {
                if ((selectedStudents.size() - 1) == j) {
                    sBuffer.append(selectedStudents.get(j).getStudent_id());
                } else {
                    sBuffer.append(selectedStudents.get(j).getStudent_id() + ",");
                }
            }
        }
        // Sends the user id, class id, joined ids, action type and message; the screen closes only
        // when the request succeeds.
        subscribe(HttpMethods.getApi().dealClass(AppContext.getInstance().getUser().getUser_id(), classId, sBuffer.toString(), type, message), new BaseObserver<Object>(this) {

            @Override
            public void onNext(Object o) {
                finish();
            }
        });
    }

    private void clearClass() {
        // Sends only the class id; success triggers a full reload so the list shows the reset
        // state.
        subscribe(HttpMethods.getApi().clearClass(classId), new BaseObserver<Object>(this) {

            @Override
            public void onNext(Object o) {
                loadStudents();
            }
        });
    }
}

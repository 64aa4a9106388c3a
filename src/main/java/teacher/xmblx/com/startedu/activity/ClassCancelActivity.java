/*
 * Collects what a lesson-cancel request needs, namely a class, a lesson count and a set of
 * students, and posts it to the server. The class list loads in onCreate and feeds the picker;
 * picking a class resets the chosen students and fetches that class's default count. Students come
 * back from ChoiceStudentsActivity through onActivityResult with result code 1, and the count can
 * be edited in a dialog whose text returns in OnContext. On success a CancelClassEvent is posted
 * on the default EventBus and the screen closes; the activity is registered on that bus from
 * onCreate to onDestroy.
 */
package teacher.xmblx.com.startedu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.event.BaseEvent;
import teacher.xmblx.com.startedu.event.CancelClassEvent;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.ClassDefNumber;
import teacher.xmblx.com.startedu.mode.ClassItem;
import teacher.xmblx.com.startedu.mode.Student;
import teacher.xmblx.com.startedu.util.dialog.DialogEditUtil;

/**
 * Implements the edit dialog's callback so that a typed count arrives in OnContext.
 */
public class ClassCancelActivity extends BaseActivity implements
        DialogEditUtil.IEditDialog {

    @BindView(R.id.linearChoiceClassForCancelClass)
    LinearLayout linearChoiceClass;
    @BindView(R.id.linearChoiceStudentForCancelClass)
    LinearLayout linearChoiceStudent;
    @BindView(R.id.linearCancelCountForCancelClass)
    LinearLayout linearCancelClass;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvStudentCount)
    TextView tvStudentCount;
    @BindView(R.id.tvClassCount)
    TextView tvClassCount;
    @BindView(R.id.commit_btn_cancel)
    Button bntCommit;

    /**
     * Used to read colours while the picker is built.
     */
    private Context context;
    /**
     * Empty until a class is picked; the student row, the count row and submit all check it first.
     */
    private String classId = "";
    private List<ClassItem> classList = new ArrayList<ClassItem>();
    /**
     * Kept alongside selectedStudents: the ids go into the request, and the full objects are
     * passed back to the chooser.
     */
    private List<String> selectedStudentIds = new ArrayList<String>();
    private List<Student> selectedStudents = new ArrayList<Student>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cancel);
        // EventBus register throws when the class has no @Subscribe method; onEventHandler is that
        // method here.
        EventBus.getDefault().register(this);
        context = this;

        setBackIcon(R.mipmap.iv_back, true);
        setTitleText(getString(R.string.class_cancel_title));
        setupListeners();
        loadClasses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops holding the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventHandler(BaseEvent event) {
    }

    private void setupListeners() {
        linearChoiceClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are taken in classList order, so the picker's index maps straight back to
                // a ClassItem; with no classes loaded yet the picker gets an empty list.
                final List<String> items = new ArrayList<String>();
                for (int i = 0; i < classList.size(); i++) {
                    items.add(classList.get(i).getClass_name());
                }
                // The 1 is passed to the picker as its initial selection.
                showClassPicker(items, 1);
            }
        });
        linearChoiceStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser loads students by class id, so students can only be chosen after a
                // class is picked.
                if (classId.length() == 0) {
                    showToast("请选择消课班级");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(ClassCancelActivity.this, ChoiceStudentsActivity.class);
                intent.putExtra("class_id", classId);
                intent.putExtra("sure_student", (Serializable) selectedStudents);
                // Request code 1; onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
            }
        });
        linearCancelClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classId.equals("")) {
                    showToast("请先选择班级！");
                } else {
                    // Seeds the edit dialog with the current count; the tag is set only after a
                    // default count loads or the user enters one, so the box is empty until then.
                    DialogEditUtil dialogEditUtil = new DialogEditUtil(ClassCancelActivity.this, ClassCancelActivity.this, tvClassCount.getTag() == null ? "" : tvClassCount.getTag().toString());
                    dialogEditUtil.creatCenterDialog().setRightBtnTextColor(R.color.text_333)
                            .setLeftBtnTextColor(R.color.text_333).show();
                }

            }
        });
        bntCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCancel();
            }
        });
    }

    private void showClassPicker(final List<String> items, int possition) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvClassName.setText(items.get(options1));
                // Picking a class replaces the id and refetches its default lesson count,
                // overwriting any count typed earlier; students picked for the old class are dropped.
                classId = classList.get(options1).getClass_id();
                selectedStudentIds.clear();
                selectedStudents = new ArrayList<Student>();
                tvStudentCount.setText("");
                loadDefaultNumber();
            }
        })

                .setLayoutRes(R.layout.pickerview_costom_options, null)
                .setTextColorCenter(context.getResources().getColor(R.color.color_666666))
                .setDividerType(WheelView.DividerType.WRAP)
                .setBgColor(context.getResources().getColor(R.color.white))
                .setDividerColor(context.getResources().getColor(R.color.bnt_ff3170))
                .setTextColorOut(context.getResources().getColor(R.color.color_666666))
                .setSelectOptions(possition)
                .build();

        // The selection listener uses options1 to index both items and classList, which works
        // because both lists share the same order.
        pvOptions.setPicker(items);
        pvOptions.show(true);
    }

    private void loadDefaultNumber() {
        subscribe(HttpMethods.getApi().getDefaultNumber(AppContext.getInstance().getUser().getUser_id(), classId), new BaseObserver(this) {

            public void showDefaultNumber(ClassDefNumber number) {
                // The text shows the count with a unit suffix, while the tag keeps the bare value
                // that submit and the edit dialog read.
                tvClassCount.setText(number.getDefault_hour() + "节");
                tvClassCount.setTag(number.getDefault_hour());
            }

            @Override
            public void onNext(Object o) {
                showDefaultNumber((ClassDefNumber) o);
            }
        });
    }


    private void loadClasses() {
        subscribe(HttpMethods.getApi().getClass(AppContext.getInstance().getUser().getUser_id()), new BaseObserver(this) {

            public void addClasses(List<ClassItem> list) {
                // Appends rather than replaces; the only call is from onCreate.
                classList.addAll(list);
            }

            @Override
            public void onNext(Object o) {
                addClasses((List<ClassItem>) o);
            }
        });
    }

    private void submitCancel() {
        // The tag is only set once a class has been chosen
        String countStr = tvClassCount.getTag() == null ? "" : tvClassCount.getTag().toString();
        // The checks run in the order class, count, students, so only the first missing item is
        // reported.
        if (classId.length() == 0) {
            showToast("请选择班级");
        } else if (countStr.length() == 0) {
            showToast("请选择消课节数");
        } else if (selectedStudentIds.size() == 0) {
            showToast("请选择消课学生");
        } else {
            // Joins the ids the same way ChoiceStudentsActivity does, e.g. ["3","8"] gives "3,8".
            StringBuffer sBuffer = new StringBuffer();
            for (int j = 0; j < selectedStudentIds.size(); j++) {
                if (selectedStudentIds.size() == 1) {
                    sBuffer.append(selectedStudentIds.get(j));
                } else {
                    if ((selectedStudentIds.size() - 1) == j) {
                        sBuffer.append(selectedStudentIds.get(j));
                    } else {
                        sBuffer.append(selectedStudentIds.get(j) + ",");
                    }
                }
            }
            // The count is sent as the tag's text, e.g. "2" from a dialog entry, not the displayed
            // "2节".
            subscribe(HttpMethods.getApi().cannelClassHour(AppContext.getInstance().getUser().getUser_id(), classId, countStr, sBuffer.toString()), new BaseObserver<Object>(this) {

                @Override
                public void onNext(Object o) {
                    // Screens subscribed to CancelClassEvent are told about the cancel, and the
                    // event is posted only after the server reports success.
                    EventBus.getDefault().post(new CancelClassEvent());
                    finish();
                }
            });
        }
    }

    @Override
    public void OnContext(String context) {
        // The entered text is stored as given; an empty entry sets an empty tag, which submit then
        // rejects as a missing count.
        tvClassCount.setText(context + "节");
        tvClassCount.setTag(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 updates the selection, and ChoiceStudentsActivity sets that code when
        // it returns ticked students; backing out keeps the previous choice.
        if (resultCode == 1) {
            // The ids are rebuilt from the returned list, e.g. three students give "3人".
            selectedStudentIds.clear();
            selectedStudents = (List<Student>) data.getSerializableExtra("list");
            for (Student student : selectedStudents) {
                selectedStudentIds.add(student.getStudent_id());
            }
            tvStudentCount.setText(selectedStudentIds.size() + "人");
        }
    }
}

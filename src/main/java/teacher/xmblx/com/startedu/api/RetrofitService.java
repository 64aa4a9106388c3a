package teacher.xmblx.com.startedu.api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import teacher.xmblx.com.startedu.mode.AttendanceRecordItem;
import teacher.xmblx.com.startedu.mode.BaseEntity;
import teacher.xmblx.com.startedu.mode.CancelClassInfo;
import teacher.xmblx.com.startedu.mode.ClassDefNumber;
import teacher.xmblx.com.startedu.mode.ClassItem;
import teacher.xmblx.com.startedu.mode.ClassListItem;
import teacher.xmblx.com.startedu.mode.GroupInfo;
import teacher.xmblx.com.startedu.mode.GroupItem;
import teacher.xmblx.com.startedu.mode.GroupMode;
import teacher.xmblx.com.startedu.mode.MessageMode;
import teacher.xmblx.com.startedu.mode.Student;
import teacher.xmblx.com.startedu.mode.CancelClassStudent;
import teacher.xmblx.com.startedu.mode.StudentItem;
import teacher.xmblx.com.startedu.mode.TokenMode;
import teacher.xmblx.com.startedu.mode.User;
import teacher.xmblx.com.startedu.mode.VersionItem;
import teacher.xmblx.com.startedu.mode.WorkClassDeleteHistoryMode;

/**
 * Paths are relative to HttpMethods.BASE_URL. Each call returns the BaseEntity envelope, which
 * HttpMethods.request unwraps. Object is used as the payload type where only success or failure
 * matters.
 */
public interface RetrofitService {

    /**
     * A form-encoded POST, so the interceptor adds the token as a form field next to tel and
     * password.
     */
    @FormUrlEncoded
    @POST("ApiTeacher/login")
    Observable<BaseEntity<User>> getUser(@Field("tel") String phone, @Field("password") String passWord);

    /**
     * 获取验证码
     * @param tel
     * @param is_register 是否为注册验证
     * @return
     */
    @GET("ApiTeacher/getVerifyCode")
    Observable<BaseEntity<Object>> getVerifyCode(@Query("tel") String tel,@Query("is_register") int is_register);

    /**
     * 获取班级列表
     * @param user_id
     * @return
     */
    @GET("ApiTeacher/getClassList")
    Observable<BaseEntity<List<ClassListItem>>> getClassList(@Query("user_id") String user_id);

    /**
     * 获取课时系数
     * @param user_id
     * @return
     */
    @GET("ApiTeacher/getDefaultNumber")
    Observable<BaseEntity<ClassDefNumber>> getDefaultNumber(@Query("user_id") String user_id, @Query("class_id") String class_id);

    /**
     * 获取自己班级列表
     * @param user_id
     * @return
     */
    @GET("ApiTeacher/classList")
    Observable<BaseEntity<List<GroupMode>>> getGroupList(@Query("user_id") String user_id, @Query("status") String status);

    /**
     * 教师端- 班级信息
     * @param class_id
     * @return
     */
    @GET("ApiTeacher/classInfo")
    Observable<BaseEntity<GroupInfo>> classInfo(@Query("class_id") String class_id);

    /**
     * 老师 -获取班级列表
     * @param user_id	用户id
     * @return
     */
    @GET("ApiTeacher/getClass")
    Observable<BaseEntity<List<ClassItem>>> getClass(@Query("user_id") String user_id);

    /**
     * 设置极光id
     * @param user_id
     * @param rid
     * @return
     */
    @GET("ApiTeacher/setJPushRid")
    Observable<BaseEntity<Object>> setJPushID(@Query("user_id") String user_id, @Query("rid") String rid);

    /**
     * 修改昵称
     * @param user_id
     * @param nickname
     * @return
     */
    @GET("ApiTeacher/nickNameUpdate")
    Observable<BaseEntity<Object>> nickNameUpdate(@Query("user_id") String user_id, @Query("nickname") String nickname);

    /**
     * 文件上传
     * @param parts
     * @return
     */
    @POST("ApiTeacher/setHead")
    @Multipart
    Observable<BaseEntity<Object>> uploadFile(@Part List<MultipartBody.Part> parts);

    /**
     * 修改密码
     * @param user_id
     * @param passwd
     * @param new_passwd
     * @return
     */
    @FormUrlEncoded
    @POST("ApiTeacher/passwdUpdate")
    Observable<BaseEntity<Object>> passwdUpdate(@Field("user_id") String user_id, @Field("passwd") String passwd, @Field("new_passwd") String new_passwd);

    /**
     * 获取版本号
     * @return
     */
    @GET("ApiTeacher/updateVersion")
    Observable<BaseEntity<VersionItem>> updateVersion();

    /**
     * 忘记密码
     * @param tel
     * @param passwd
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("ApiTeacher/passwdForget")
    Observable<BaseEntity<User>> passwdForget(@Field("tel") String tel, @Field("passwd") String passwd, @Field("code") String code);

    /**
     * 获取学生列表
     * @param user_id
     * @param class_id
     * @return
     */
    @GET("ApiTeacher/getStudentList")
    Observable<BaseEntity<List<Student>>> getStudents(@Query("user_id") String user_id, @Query("class_id") String class_id);

    /**
     * 获取信息列表
     * @param user_id
     * @param page
     * @param pageSize
     * @return
     */
    @GET("ApiTeacher/getMessageList")
    Observable<BaseEntity<List<MessageMode>>> messageList(@Query("user_id") String user_id, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 信息删除
     * @param msg_id
     * @return
     */
    @FormUrlEncoded
    @POST("ApiTeacher/delMessage")
    Observable<BaseEntity<Object>> deleteMessage(@Field("msg_id") String msg_id);

    /**
     * 获取会话token
     * @param user_id
     * @return
     */
    @GET("ApiTeacher/getTokenByRongCloud")
    Observable<BaseEntity<TokenMode>> getUserToken(@Query("user_id") String user_id);

    /**
     * 取消课时记录列表
     * @param user_id 用户id
     * @param page	分页数
     * @param pageSize	分页大小
     * @return
     */
    @GET("ApiTeacher/cancelClassList")
    Observable<BaseEntity<List<WorkClassDeleteHistoryMode>>> cancelClassList(@Query("user_id") String user_id, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 取消课时详情
     * @param list_id
     * @return
     */
    @GET("ApiTeacher/cancelClassDetail")
    Observable<BaseEntity<CancelClassInfo>> cancelClassDetail(@Query("list_id") String list_id);

    /**
     * 班级学员列表
     * @param class_id	班级id
     * @param page	分页数
     * @param pageSize	分页大小
     * @return
     */
    @GET("ApiTeacher/classStudentList")
    Observable<BaseEntity<List<StudentItem>>> classStudentList(@Query("class_id") String class_id, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 班级学员列表（根据取消课程的类型进行分类）
     * @param user_id	用户id
     * @param list_id	取消课程表id
     * @return
     */
    @GET("ApiTeacher/classStudentByType")
    Observable<BaseEntity<List<CancelClassStudent>>> classStudentByType(@Query("user_id") String user_id, @Query("list_id") String list_id);

    /**
     * 课时处理
     * @param user_id	用户id
     * @param class_id	班级id
     * @param students	学生id串
     * @param cancel_hour	取消课时
     * @return
     */
    @GET("ApiTeacher/cannelClassHour")
    Observable<BaseEntity<Object>> cannelClassHour(@Query("user_id") String user_id, @Query("class_id") String class_id, @Query("cancel_hour") String cancel_hour, @Query("students") String students);

    /**
     * 取消班级
     * @param class_id
     * @return
     */
    @GET("ApiTeacher/clearClass")
    Observable<BaseEntity<Object>> clearClass(@Query("class_id") String class_id);


    /**
     * 课时处理记录列表
     * @param user_id	用户id
     * @param class_id	班级id
     * @param page	分页数
     * @param pageSize	分页大小
     * @return
     */
    @GET("ApiTeacher/dealHourList")
    Observable<BaseEntity<List<AttendanceRecordItem>>> dealHourList(@Query("user_id") String user_id, @Query("class_id") String class_id, @Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 课时处理
     * @param user_id	用户id
     * @param class_id	班级id
     * @param type	处理类型
     * @param cancel_hour	取消课时
     * @param students	学生id串
     * @return
     */
    @GET("ApiTeacher/dealClass")
    Observable<BaseEntity<Object>> dealClass(@Query("user_id") String user_id, @Query("class_id") String class_id, @Query("students") String students, @Query("type") String type, @Query("cancel_hour") String cancel_hour);

    /**
     * 获取学生列表
     * @param user_id
     * @return
     */
    @GET("ApiTeacher/studentList")
    Observable<BaseEntity<List<GroupItem>>> studentList(@Query("user_id") String user_id, @Query("class_id") String class_id);
}

package teacher.xmblx.com.startedu.event;

/**
 * 请求重新加载群组列表
 */
public class GroupListEvent {
    // 群组列表类型（加载时作为 status 参数）
    public String key;
}

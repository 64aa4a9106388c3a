package teacher.xmblx.com.startedu.event;

/**
 * 用户信息（昵称、头像）已变更
 */
public class UserInfoChangedEvent extends BaseEvent {
}

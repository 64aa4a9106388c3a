package teacher.xmblx.com.startedu.event;

/**
 * 账号在别处登录，被踢下线
 */
public class KickEvent {
}

package teacher.xmblx.com.startedu.event;

/**
 * 事件基类，订阅 BaseEvent 的界面收到其所有子类事件
 */
public class BaseEvent {
}

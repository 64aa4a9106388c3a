package teacher.xmblx.com.startedu.event;

/**
 * 消课提交成功
 */
public class CancelClassEvent {
}

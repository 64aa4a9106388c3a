package teacher.xmblx.com.startedu.event;

/**
 * 通讯录群组列表已更新
 */
public class AddressChangedEvent {
}

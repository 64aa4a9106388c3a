package teacher.xmblx.com.startedu.mode;

/**
 * Row of getClassList; no screen reads its values, so it has no fields.
 */
public class ClassListItem {
}

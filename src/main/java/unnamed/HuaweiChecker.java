package unnamed;

/**
 * 华为系统（6.0 以下）的悬浮窗权限检查：查询 AppOps 的悬浮窗项。
 */
public class HuaweiChecker extends OverlayPermissionChecker {
}

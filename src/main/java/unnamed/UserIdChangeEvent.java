package unnamed;

/**
 * 用户 id 变化的通知（EventBus）。
 */
public class UserIdChangeEvent {
}

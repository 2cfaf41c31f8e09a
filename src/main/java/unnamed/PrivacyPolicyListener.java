package unnamed;

/**
 * 宿主在隐私政策被撤回（退出登录）时收到的回调，由 SceneAdParams 持有。
 */
public interface PrivacyPolicyListener extends Callback2 {
}

/*
 * A stateless singleton Runnable whose run only reads AdLaunchController.NO_OP_CODE into a local
 * variable, so posting it has no other effect.
 */
package unnamed;

public final class IdleRunnable
implements Runnable {
    public static final IdleRunnable INSTANCE = new IdleRunnable();

    private IdleRunnable() {
    }

    @Override
    public final void run() {
        int code = AdLaunchController.NO_OP_CODE;
    }
}

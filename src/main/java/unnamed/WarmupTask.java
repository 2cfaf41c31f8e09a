/*
 * A single shared Runnable that calls DeveloperModeDetector.checkCommandOutput when run. The
 * private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

import com.rn.io.utils.DeveloperModeDetector;

public final class WarmupTask implements Runnable {

    public static final WarmupTask INSTANCE = new WarmupTask();


    @Override
    public final void run() {
        int warmupRootStatus = AdLaunchController.NO_OP_CODE;
        DeveloperModeDetector.checkCommandOutput();
    }

    private WarmupTask() {
    }
}

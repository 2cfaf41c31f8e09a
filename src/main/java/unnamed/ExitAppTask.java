/*
 * Shared Runnable that ends the whole process with exit status 0 when run.
 */
package unnamed;

public final class ExitAppTask implements Runnable {

    public static final ExitAppTask INSTANCE = new ExitAppTask();

    private ExitAppTask() {
    }

    @Override
    public final void run() {
        System.exit(0);
    }
}

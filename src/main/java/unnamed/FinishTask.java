/*
 * Clears HostActivity's static isShowing flag and then finishes the activity it was given. As a
 * Runnable, it can be posted to run later.
 */
package unnamed;

import com.github.common.HostActivity;

public class FinishTask implements Runnable {

	public final HostActivity activity;

	public FinishTask(HostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HostActivity.isShowing = false;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc") ;
		}
		activity.finish();
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch") ;
		}
	}
}

package unnamed;

import com.xm.ark.adcore.core.ResultCallback;

/** A pending job that waits for the auto-strategy config (true once it is ready). */
public interface AdTask extends ResultCallback<Boolean> {
}

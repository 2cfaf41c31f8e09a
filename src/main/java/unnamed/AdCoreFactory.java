/*
 * Builds AdCore instances; each call returns a new AdCoreImpl bound to the given context.
 */
package unnamed;

import android.content.Context;

public class AdCoreFactory {

    public static AdCore create(Context paramContext) {
        return new AdCoreImpl(paramContext);
    }
}

/*
 * Hands a launch-page check to a Predicate class named in the SDK's scene parameters, creating it
 * lazily and caching it statically. It returns false when no checker is configured or one could
 * not be created.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreSdk;

public class LaunchPageGuard {
    private static Predicate<Runnable> checker;

    public static boolean checkLaunchPage(Runnable onSuccess){
        if(checker == null && AdCoreSdk.getSceneAdParams() != null && AdCoreSdk.getSceneAdParams().getLaunchPageChecker() != null){
            try{
                // A failed instantiation is ignored, and because checker stays null it is retried
                // on the next call.
                checker = (Predicate<Runnable>) AdCoreSdk.getSceneAdParams().getLaunchPageChecker().newInstance();
            }catch (Exception e){
                //ignore
            }
        }
        if(checker != null){
            return checker.test(onSuccess);
        }
        return false;
    }
}

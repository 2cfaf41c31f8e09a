package unnamed;

import com.xm.ark.adcore.core.oO0oOo0O;

public class LaunchPageGuard {
    private static Predicate<Runnable> checker;

    public static boolean checkLaunchPage(Runnable onSuccess){
        if(checker == null && oO0oOo0O.oooOoo0o() != null && oO0oOo0O.oooOoo0o().getLaunchPageChecker() != null){
            try{
                checker = (Predicate<Runnable>) oO0oOo0O.oooOoo0o().getLaunchPageChecker().newInstance();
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

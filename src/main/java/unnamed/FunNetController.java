/*
 * Network controller that gives BaseNetController its function name, taken from a decrypted
 * string, while the constructor just forwards the context to the base class.
 */
package unnamed;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

public class FunNetController extends BaseNetController {
    protected FunNetController(Context context) {
        super(context);
        StringDecryptor.decrypt("");
    }

    protected void resetState() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected String getFunName() {
        // Decrypted again on every call rather than stored.
        String fun = StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fun;
    }
}

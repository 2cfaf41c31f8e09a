/*
 * Collects a component, package, action, data URI and one extra as strings, and turns them into an
 * Intent in build. build reads the fields as they are at call time. Because the fields are
 * strings, a clone can be changed and built without affecting the original. With no action set,
 * the package and class name form an explicit component. The package is always applied.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.test.rommatch.util.RomDetector;

public class IntentBuilder implements Cloneable {
    private String className;
    private String packageName;
    private String action;
    private String extra;
    private String dataUri;

    public void setDataUri(String dataUri) {
        this.dataUri = dataUri;
    }

    @Override
    public Object clone() {
        // Falls back to returning this if cloning fails, so the caller would then share the same
        // builder.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Intent build() {
        // When action is null, the Intent is created with no action.
        Intent intent = new Intent(action);
        if (action == null && className != null) {
            String realClsName = className;
            // On Android P and above, if RomDetector reports MIUI and the class name ends with
            // StartupAppControlActivity, a fixed startup-manager list activity replaces the class
            // name. The package stays the one that was set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && RomDetector.isMiui() &&
                    className.endsWith("StartupAppControlActivity")) {
                realClsName = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
            }
            // ComponentName requires a non-null package here, so setPackageName must be called
            // before build whenever className is set without an action.
            intent.setComponent(new ComponentName(packageName, realClsName));
        }

        intent.setPackage(packageName);
        if (dataUri != null) {
            intent.setData(Uri.parse(dataUri));
        }
        // The extra is split at the first '='; for example "from=app" gives the name "from" and
        // the value "app". With no '=', indexOf returns -1, so the name substring throws and the
        // name stays empty. Any result with an empty name or an empty value adds no extra.
        if (extra != null && !extra.isEmpty()) {
            String name = "";
            String value = "";
            try {
                name = extra.substring(0, extra.indexOf("="));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                value = extra.substring(extra.indexOf("=") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!name.isEmpty() && !value.isEmpty()) {
                intent.putExtra(name, value);
            }
        }
        return intent;
    }

    public String getPackageName() {
        return packageName;
    }
}

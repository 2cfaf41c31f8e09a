// Jetifier's job for the few served AARs still compiled against the old support library
// (SmartRefreshLayout 2.0.6, ARouter 1.5.2): rewrites their android.support references to the
// AndroidX classes in place, as Android's build does with android.enableJetifier=true.
// Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java <classes dir>...
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    /**
     * Old and new internal-name prefixes, tried in order, and the first fit wins. An entry ending
     * in a slash renames a whole package; any other entry renames one class and its nested
     * classes. ViewPager must stay above the v4/view/ package entry, or it would land in
     * androidx/core/view.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    static String map(String name) {
        for (String[] m : MAP) {
            if (name.startsWith(m[0])) {
                // Example: android/support/v4/view/ViewPager$LayoutParams leaves $LayoutParams and
                // becomes androidx/viewpager/widget/ViewPager$LayoutParams.
                // android/support/v4/app/FragmentTransaction leaves Transaction, fails the check,
                // fits no later entry and comes back unchanged.
                String rest = name.substring(m[0].length());
                // a full class name matches itself or its nested classes only
                if (m[0].endsWith("/") || rest.isEmpty() || rest.startsWith("$")) return m[1] + rest;
            }
        }
        return name;
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String internalName) { return Jetify.map(internalName); }
        };
        // Every class file is gathered before any is rewritten, and arguments that are not
        // directories are skipped.
        List<Path> files = new ArrayList<>();
        for (String dir : args) {
            if (!Files.isDirectory(Paths.get(dir))) continue;
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                s.filter(p -> p.toString().endsWith(".class")).forEach(files::add);
            }
        }
        byte[] needle = "android/support/".getBytes();
        for (Path p : files) {
            byte[] in = Files.readAllBytes(p);
            // A class whose bytes never hold android/support/ has nothing to rename, so it is
            // neither parsed nor rewritten.
            if (indexOf(in, needle) < 0) continue;
            ClassReader reader = new ClassReader(in);
            // Classes that themselves live under android/support/ are left as they are.
            if (reader.getClassName().startsWith("android/support/")) continue;
            // Flags 0 copy frames and stack sizes from the input instead of recomputing them, so
            // ASM never needs the hierarchy of other classes.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(p, writer.toByteArray());
        }
    }

    /**
     * Naive search that returns the index of the first occurrence of needle in hay, or -1.
     */
    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}

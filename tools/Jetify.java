// The build's counterpart of Jetifier for the few served AARs that still name the old support library
// (SmartRefreshLayout, ARouter, BGARefreshLayout): rewrites their class files in place so that they refer to the AndroidX classes.
// Usage: java -cp asm.jar:asm-commons.jar tools/Jetify.java CLASSES_DIR
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    /**
     * Insertion order matters because map() takes the first matching prefix. ViewPager and
     * PagerAdapter must come before the "android/support/v4/view/" catch-all. Otherwise
     * android/support/v4/view/ViewPager would become androidx/core/view/ViewPager.
     */
    static final Map<String, String> PACKAGES = new LinkedHashMap<>();
    static {
        // Keys ending in "/" move whole packages. The other keys are class-name prefixes, so they
        // also match inner and longer names. For example,
        // android/support/v7/widget/RecyclerView$Adapter becomes
        // androidx/recyclerview/widget/RecyclerView$Adapter, and
        // android/support/v4/app/FragmentActivity becomes androidx/fragment/app/FragmentActivity.
        PACKAGES.put("android/support/annotation/", "androidx/annotation/");
        PACKAGES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        PACKAGES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        PACKAGES.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        PACKAGES.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        PACKAGES.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        PACKAGES.put("android/support/v4/content/", "androidx/core/content/");
        PACKAGES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        PACKAGES.put("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter");
        PACKAGES.put("android/support/v4/view/", "androidx/core/view/");
        PACKAGES.put("android/support/v4/widget/", "androidx/core/widget/");
        PACKAGES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        PACKAGES.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        PACKAGES.put("android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager");
    }

    public static void main(String[] args) throws IOException {
        // ClassRemapper passes internal class names through map() and applies the result to
        // descriptors, signatures and type references.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : PACKAGES.entrySet()) {
                    if (name.startsWith(e.getKey())) {
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                // Names that match no key are returned as they are. Mapped names no longer start
                // with android/support, so running the tool twice changes nothing more.
                return name;
            }
        };
        List<Path> classes;
        // The walk is recursive and rewrites every class file in the tree, not only those from the
        // listed libraries.
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path p : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(p));
            // Only names change, so the stack sizes and frames read from the input still hold and
            // need no recomputing.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(p, writer.toByteArray());
        }
        System.out.println("Jetify: " + classes.size() + " classes in " + args[0]);
    }
}

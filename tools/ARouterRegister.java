// The build's counterpart of ARouter's register plugin: after compiling, it writes a register(...) call for
// every generated route root, provider and interceptor group in target/classes into
// LogisticsCenter.loadRouterMap(), so ARouter.init() finds the routes without scanning dex files (which an
// app running on the JVM under Robolectric has none of).
// Usage: java -cp asm.jar tools/ARouterRegister.java CLASSES_DIR
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import org.objectweb.asm.*;

/**
 * Patches LogisticsCenter.loadRouterMap so that, before each void return, it calls register with
 * the name of every route root, provider and interceptor group class found under CLASSES_DIR.
 */
public class ARouterRegister {
    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[0]);
        Path center = classes.resolve("com/alibaba/android/arouter/core/LogisticsCenter.class");
        // The first run saves an untouched copy. Every later run rewrites from that copy, so
        // re-running after new routes appear replaces the old register calls instead of adding to
        // them.
        Path pristine = center.resolveSibling("LogisticsCenter.class.orig");
        // Without LogisticsCenter in the classes there is nothing to patch, so the tool stops
        // without writing anything.
        if (!Files.exists(center)) {
            return;
        }
        if (!Files.exists(pristine)) {
            Files.copy(center, pristine);
        }
        List<String> names;
        Path routes = classes.resolve("com/alibaba/android/arouter/routes");
        // A missing routes folder gives an empty list, and loadRouterMap is then rewritten with no
        // calls added.
        try (Stream<Path> files = Files.exists(routes) ? Files.list(routes) : Stream.empty()) {
            // For example, ARouter$$Root$$app.class loses its six-character ".class" and becomes
            // com.alibaba.android.arouter.routes.ARouter$$Root$$app. Sorting keeps the call order
            // stable from one build to the next.
            names = files.map(p -> p.getFileName().toString())
                    .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class"))
                    .map(n -> "com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6))
                    .sorted().collect(Collectors.toList());
        }
        ClassReader reader = new ClassReader(Files.readAllBytes(pristine));
        // Passing the reader lets methods that are not changed be copied as they are. Flag 0 means
        // max stack and frames are not recomputed.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The added calls sit just before RETURN and add no branches, so the
                        // existing frames stay valid.
                        if (opcode == Opcodes.RETURN) {
                            for (String n : names) {
                                super.visitLdcInsn(n);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter",
                                        "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each added call pushes one string and then consumes it, so the method
                        // needs a stack of at least one.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Files.write(center, writer.toByteArray());
        System.out.println("ARouterRegister: " + names.size() + " route classes registered");
    }
}

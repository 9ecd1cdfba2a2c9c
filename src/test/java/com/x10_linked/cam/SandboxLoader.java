package com.x10_linked.cam;

import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.Sdk;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The class loader of each Robolectric sandbox (a plugin, named in META-INF/services). The JVM lets
 * only one class loader load a library file, and each sandbox (another @GraphicsMode, say) loads
 * the app's classes anew in the same JVM; so each sandbox loads its own copy of a JNI library of
 * java.library.path. The wrappers that call System.loadLibrary stay in the sandbox with the android
 * classes they use (outside it, MySmartLinkUDPSend's Log would reach a native method).
 */
public class SandboxLoader extends AndroidSandbox.SdkSandboxClassLoader {
    private Path copies;

    @Inject
    public SandboxLoader(InstrumentationConfiguration config, @Named("runtimeSdk") Sdk runtimeSdk, ClassInstrumentor classInstrumentor) {
        super(config, runtimeSdk, classInstrumentor);
    }

    @Override
    protected synchronized String findLibrary(String name) {
        String file = System.mapLibraryName(name);
        for (String dir : System.getProperty("java.library.path").split(File.pathSeparator)) {
            Path lib = Path.of(dir, file);
            if (Files.isRegularFile(lib)) {
                try {
                    if (copies == null) {
                        copies = Files.createTempDirectory("jni");
                        copies.toFile().deleteOnExit();
                    }
                    Path copy = copies.resolve(file);
                    if (!Files.exists(copy)) {
                        Files.copy(lib, copy);
                        copy.toFile().deleteOnExit();
                    }
                    return copy.toString();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return null;
    }
}

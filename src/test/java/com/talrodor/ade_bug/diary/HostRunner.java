/*
 * Puts a custom test environment into Robolectric through the runner's injector. That environment
 * supplies its own instrumentation, which fills in a native-library folder on ApplicationInfo and
 * then runs the normal application start.
 */
package com.talrodor.ade_bug.diary;

import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.ApplicationInfo;

import java.io.File;

import javax.inject.Named;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric as the app's host. A device installs an app with a native-library folder, which
 * Fresco's SoLoader (MyApp.onCreate) reads; Robolectric leaves ApplicationInfo.nativeLibraryDir
 * null, so this host gives the app that folder before the application's onCreate runs.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        // Binding TestEnvironmentSpec makes each sandbox build a HostEnvironment instead of
        // Robolectric's default environment.
        super(testClass, defaultInjector()
                .bind(TestEnvironmentSpec.class, new TestEnvironmentSpec(HostEnvironment.class)).build());
    }

    public static class HostEnvironment extends AndroidTestEnvironment {
        public HostEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                               ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] plugins) {
            // The @Named qualifiers must match the names the injector binds, or it cannot build
            // this class.
            super(runtimeSdk, compileSdk, shadowProviders, plugins);
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            // A subclass of the usual monitoring instrumentation, so activity monitoring works as
            // before.
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    ApplicationInfo info = app.getApplicationInfo();
                    // The folder is created under the app's data directory; mkdirs() also creates
                    // missing parents and is harmless when the folder already exists.
                    File lib = new File(info.dataDir, "lib");
                    lib.mkdirs();
                    info.nativeLibraryDir = lib.getPath();
                    // Must come after the path is set, because super runs the application's
                    // onCreate.
                    super.callApplicationOnCreate(app);
                }
            };
        }
    }
}

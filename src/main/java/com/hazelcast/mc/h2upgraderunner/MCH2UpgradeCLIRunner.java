/*
 * Loads the H2 upgrade command-line tool through a dedicated class loader and calls its static
 * runCommandLine method by reflection, handing over UTF-8 console writers, the arguments, the
 * environment and the system properties.
 */
package com.hazelcast.mc.h2upgraderunner;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

/**
 * This class provides a main entry point to run
 * {@code com.hazelcast.mc.h2upgrade.MCH2UpgradeCLI} using a custom
 * classloader.
 */
public final class MCH2UpgradeCLIRunner {
    /**
     * Named as a string so the class is resolved at run time through the custom loader.
     */
    private static final String MC_UPGRADE_CLI_CLASS_NAME = "com.hazelcast.mc.h2upgrade.MCH2UpgradeCLI";

    private MCH2UpgradeCLIRunner() {
    }

    public static void main(String[] args) throws IOException, ClassNotFoundException,
            NoSuchMethodException, InvocationTargetException, IllegalAccessException {

        // Auto-flush is on, and the writers encode UTF-8 whatever the platform default charset is.
        PrintWriter out = new PrintWriter(new OutputStreamWriter(System.out, StandardCharsets.UTF_8), true);
        PrintWriter err = new PrintWriter(new OutputStreamWriter(System.err, StandardCharsets.UTF_8), true);

        MCH2UpgradeCLIClassLoader classLoader = new MCH2UpgradeCLIClassLoader();
        // Set before loading, so code that looks classes up through the thread's context loader
        // sees the custom loader.
        Thread.currentThread().setContextClassLoader(classLoader);
        Class<?> mcH2UpgradeCLI = classLoader.loadClass(MC_UPGRADE_CLI_CLASS_NAME);

        Method runCommandLine = mcH2UpgradeCLI.getMethod("runCommandLine",
                PrintWriter.class, PrintWriter.class, String[].class, boolean.class, Map.class, Properties.class);
        // The null receiver requires runCommandLine to be static. Any exception it throws arrives
        // wrapped in InvocationTargetException and leaves main.
        runCommandLine.invoke(null, out, err, args, true, System.getenv(), System.getProperties());
    }
}

package com.hazelcast.mc.h2upgraderunner;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

/** Defines the CLI and its H2 from the class path, apart from the loader that started the runner. */
final class MCH2UpgradeCLIClassLoader extends URLClassLoader {
    MCH2UpgradeCLIClassLoader() throws IOException {
        super(new URL[0], ClassLoader.getPlatformClassLoader());
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            addURL(new File(entry).toURI().toURL());
        }
    }
}

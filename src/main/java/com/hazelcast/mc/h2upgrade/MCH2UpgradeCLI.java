/*
 * Upgrades one database, its path resolved against user.dir, through H2's Upgrade tool with
 * credentials from H2_USER and H2_PASSWORD, giving status 0 on success, 1 on failure or 2 on bad
 * usage.
 */
package com.hazelcast.mc.h2upgrade;

import java.io.PrintWriter;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import org.h2.tools.Upgrade;

/** Upgrades a database file written by H2 1.4.200 to the H2 2.x format. */
public final class MCH2UpgradeCLI {
    private MCH2UpgradeCLI() {
    }

    public static void runCommandLine(PrintWriter out, PrintWriter err, String[] args, boolean exit,
            Map<String, String> env, Properties properties) {
        int status = 2;
        if (args.length != 1) {
            err.println("Usage: <database path without .mv.db>");
        } else {
            String path = Paths.get(properties.getProperty("user.dir")).resolve(args[0]).toString();
            Properties info = new Properties();
            info.put("user", env.getOrDefault("H2_USER", ""));
            info.put("password", env.getOrDefault("H2_PASSWORD", ""));
            try {
                // The 200 gives Upgrade the existing file's format version, matching the 1.4.200
                // source.
                Upgrade.upgrade("jdbc:h2:" + path, info, 200);
                out.println("Upgraded " + path);
                status = 0;
            } catch (Exception e) {
                err.println(path + ": " + e.getMessage());
                status = 1;
            }
        }
        // Without exit the status is dropped, so embedding callers see the outcome only through
        // out and err.
        if (exit) {
            System.exit(status);
        }
    }
}

package com.oblatra.smartboost.coolerapp.fastsupercleaner.ProcessManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the running app processes from /proc: those whose uid lies in Android's application range,
 * this app's own process left out.
 */
public class ProcessManager {

    public static List<Process> getRunningApps() {
        List<Process> processes = new ArrayList<>();
        // listFiles gives null when /proc can't be listed, and then no apps are reported.
        File[] entries = new File("/proc").listFiles();
        if (entries == null) {
            return processes;
        }
        int myPid = android.os.Process.myPid();
        for (File entry : entries) {
            // Only numeric entries are processes; the other entries under /proc are kernel files.
            if (!entry.getName().matches("\\d+") || Integer.parseInt(entry.getName()) == myPid) {
                continue;
            }
            try {
                int uid = readUid(new File(entry, "status"));
                String name = readName(new File(entry, "cmdline"));
                // Both bounds are inclusive: uid 10000 and 19999 count, 9999 and 20000 don't, as
                // the tests check.
                if (uid >= android.os.Process.FIRST_APPLICATION_UID && uid <= android.os.Process.LAST_APPLICATION_UID
                        && !name.isEmpty()) {
                    processes.add(new Process(name));
                }
            } catch (IOException | RuntimeException e) {
                // The process ended while it was being read.
            }
        }
        return processes;
    }

    /** The real uid, the first number of the status file's Uid line. */
    private static int readUid(File status) throws IOException {
        for (String line : Files.readAllLines(status.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("Uid:")) {
                return Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
            }
        }
        // -1 lies outside the application range, so a status file with no Uid line drops the
        // process.
        return -1;
    }

    /** The process name: the command line up to its first NUL. */
    private static String readName(File cmdline) throws IOException {
        String text = new String(Files.readAllBytes(cmdline.toPath()), StandardCharsets.UTF_8);
        int end = text.indexOf('\0');
        // An empty command line gives an empty name, and the caller skips that process.
        return (end < 0 ? text : text.substring(0, end)).trim();
    }

    public static class Process {
        private final String name;

        Process(String name) {
            this.name = name;
        }

        /** The whole process name, any ":suffix" included. */
        public String getPackageName() {
            return name;
        }
    }
}

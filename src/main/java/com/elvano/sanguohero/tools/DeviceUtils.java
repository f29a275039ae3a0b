package com.elvano.sanguohero.tools;

import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts for the game, read from the system.
 */
public class DeviceUtils {

    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * MemTotal from /proc/meminfo (given in kB), formatted for reading, for example "1.86 GB". An
     * unreadable file gives 0 bytes.
     */
    public static String getTotalMemory(Context context) {
        long total = 0;
        String line = readFirstLine("/proc/meminfo");
        if (line != null) {
            total = Long.parseLong(line.split("\\s+")[1]) * 1024;
        }
        return Formatter.formatFileSize(context, total);
    }

    /**
     * The first CPU's current frequency in kHz, or "N/A" where the system does not expose it.
     */
    public static String getCurCpuFreq() {
        String freq = readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
        return freq == null ? "N/A" : freq.trim();
    }

    private static String readFirstLine(String path) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            return null;
        }
    }
}

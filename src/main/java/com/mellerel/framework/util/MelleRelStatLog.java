package com.mellerel.framework.util;

public class MelleRelStatLog {
    public static void log(MelleRelStatLog.StatType type, String eventId, String desc, String detail) {  }
    public enum StatType {
        ERROR;
    }
}

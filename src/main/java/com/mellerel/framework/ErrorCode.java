package com.mellerel.framework;

/**
 * Result codes that the framework reports to the game. The plug-ins report success with 1.
 */
public class ErrorCode {

	public static final int SUCCESS = 1;

	/** The platform config in the assets could not be read, so no plug-in was started. */
	public static final int READ_MELLEREL_PLATFORM_CONFIG_FAILED = -3000;
}

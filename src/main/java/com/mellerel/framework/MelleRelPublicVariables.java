package com.mellerel.framework;

public class MelleRelPublicVariables {

	/** URL type of the overseas servers: the key of its URLs under "url" in the platform config. */
	public static final int SP_URL_TYPE_FOREIGN = 1;
}

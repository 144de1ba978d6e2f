/*
 * Holds the platform name and agent codes, which start empty and can be reassigned.
 */
package com.veltevio.flplatform.jnihelper;

public class Config {
    public static final String PLATFORM = "android";
    public static String AGENT_CODE = "";
    public static String SUB_AGENT_CODE = "";
}

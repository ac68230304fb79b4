/*
 * Stand-in for the Adjust attribution SDK (LogLevel), which no registry here serves as a jar.
 */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}

/*
 * Stand-in for the Adjust attribution SDK (AdjustEventFailure), which no registry here serves as a
 * jar.
 */
package com.adjust.sdk;

public class AdjustEventFailure {
}

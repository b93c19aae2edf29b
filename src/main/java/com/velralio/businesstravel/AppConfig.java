/*
 * Holds a compile-time constant DEBUG flag fixed to false; readers get it inlined, so changing it
 * requires recompiling them.
 */
package com.velralio.businesstravel;

public final class AppConfig {
    public static final boolean DEBUG = false;
}

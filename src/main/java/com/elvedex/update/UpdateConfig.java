/*
 * Holds one process-wide mutable boolean, checkInProgress, shared by all classes.
 */
package com.elvedex.update;

public class UpdateConfig {

    public static boolean checkInProgress;
}

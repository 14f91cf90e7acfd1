/*
 * Static update state for the whole process; NoobCheckStep sets hasNewVersion when it finds an
 * update.
 */
package com.elvedex.update;

public class UpdateState {

    /** Set once a check in this process has found a newer version. */
    public static boolean hasNewVersion;
}

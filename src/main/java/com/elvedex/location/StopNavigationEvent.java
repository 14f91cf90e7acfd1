package com.elvedex.location;

/**
 * Asks screens to stop a running navigation: the drawer menu closes its open dialog.
 */
public class StopNavigationEvent {
}

package com.elvedex.events;

/**
 * Asks HomeActivity to close its exit window.
 */
public class ExitDialogDismissEvent {
}

package com.elvedex.events;

/**
 * Back from a mini program: HomeActivity refreshes its helper.
 */
public class MiniProgramEvent {
}

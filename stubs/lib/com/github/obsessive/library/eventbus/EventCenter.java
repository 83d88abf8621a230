/*
 * Stand-in for the base library the app was built on: the event type of onEventComming. No screen
 * binds the event bus, so it carries nothing.
 */
package com.github.obsessive.library.eventbus;

public class EventCenter {
}

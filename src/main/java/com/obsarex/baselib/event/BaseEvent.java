package com.obsarex.baselib.event;

/**
 * Common supertype of the events posted on the EventBus.
 */
public class BaseEvent {
}

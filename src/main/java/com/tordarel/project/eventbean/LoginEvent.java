/*
 * Empty type with no fields; its class alone identifies the event.
 */
package com.tordarel.project.eventbean;

public class LoginEvent {
}

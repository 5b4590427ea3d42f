// Stand-in for the Facebook SDK: the one logging behaviour the app asks for.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}

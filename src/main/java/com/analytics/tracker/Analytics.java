package com.analytics.tracker;

import lib.stats.events.EventTracker;

/** Another name for {@link EventTracker}. */
public class Analytics extends EventTracker {
}

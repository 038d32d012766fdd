/*
 * One shared registry, created when Holder is first used; its ConcurrentHashMap lets several
 * threads read and write the states.
 */
package com.live.cute.girly.wallpaper.manager;

import app.settings.MaterialState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One MaterialState per "materialType_type_uniqid" key. */
public class MaterialStateRegistry {
    public final Map<String, MaterialState> states = new ConcurrentHashMap<>();

    public static class Holder {
        public static final MaterialStateRegistry INSTANCE = new MaterialStateRegistry();
    }
}

package com.miradex.activity_manager.manager_fragment.data;

import java.io.Serializable;
import java.util.Map;

/**
 * A map of ticket id to chosen count that can travel in a Bundle.
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}

package com.velneto.model.home;

import java.io.Serializable;
import java.util.Map;

/** Reply of the kids' reading sections, keyed by section id. */
public class KidPlayTextModel implements Serializable {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}

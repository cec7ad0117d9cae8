package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/** Reply of the system class pictures. */
public class MoreSystemImgModel implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

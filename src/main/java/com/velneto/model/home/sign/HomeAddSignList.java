package com.velneto.model.home.sign;

/** A kid offered for a supplementary sign; state tells whether it is chosen. */
public class HomeAddSignList {
    private String id;
    private String name;
    private boolean state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}

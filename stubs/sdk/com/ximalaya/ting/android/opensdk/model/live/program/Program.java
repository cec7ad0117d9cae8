// Stand-in for the Ximalaya open SDK's radio program (what a schedule slot airs).
package com.ximalaya.ting.android.opensdk.model.live.program;

public class Program {

    private String programName;

    public String getProgramName() {
        return programName;
    }
}

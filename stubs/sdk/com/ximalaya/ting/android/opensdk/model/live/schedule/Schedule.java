// Stand-in for the Ximalaya open SDK's radio schedule slot (a kind of playable item; the catalogue
// here has none).
package com.ximalaya.ting.android.opensdk.model.live.schedule;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.program.Program;

public class Schedule extends PlayableModel {

    private Program relatedProgram;

    public Program getRelatedProgram() {
        return relatedProgram;
    }
}

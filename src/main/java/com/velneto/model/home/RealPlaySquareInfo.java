package com.velneto.model.home;

/** Play settings of a live camera view; mSoundType 0 means sound off. */
public class RealPlaySquareInfo {
    public int mSoundType = 0;
}

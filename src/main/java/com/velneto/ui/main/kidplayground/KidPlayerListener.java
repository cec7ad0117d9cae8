/*
 * Playback callbacks that KidPlayerWindowManager passes on from the player SDK to a single
 * registered listener, such as the player screen. Each method matches the player status event of
 * the same name.
 */
package com.velneto.ui.main.kidplayground;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

interface KidPlayerListener {


    public void onPlayStart();

    public void onPlayPause();

    public void onPlayStop();

    public void onSoundPlayComplete() ;

    public void onSoundPrepared();

    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) ;

    public void onBufferingStart();

    public void onBufferingStop() ;

    public void onBufferProgress(int percent) ;

    public void onPlayProgress(int currPos, int duration);

    /**
     * The window manager ignores the value returned here.
     */
    public boolean onError(XmPlayerException exception);

}

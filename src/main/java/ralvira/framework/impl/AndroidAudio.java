/*
 * Plays short sound assets through one SoundPool shared by every Sound it makes, with up to 20
 * streams at once on the music stream.
 */
package ralvira.framework.impl;

import java.io.IOException;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import ralvira.framework.Audio;
import ralvira.framework.Sound;

public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // Makes the device volume keys adjust the music stream, the one the pool plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public Sound newSound(String filename) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(filename);
            final int soundId = soundPool.load(assetDescriptor, 0);
            // The pool has already taken what it needs from the descriptor, so it is closed right
            // away.
            assetDescriptor.close();
            return new Sound() {
                @Override
                public void play(float volume) {
                    // The same volume on both channels, priority 0, no loop, normal rate 1.
                    soundPool.play(soundId, volume, volume, 0, 0, 1);
                }
            };
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + filename + "'");
        }
    }
}

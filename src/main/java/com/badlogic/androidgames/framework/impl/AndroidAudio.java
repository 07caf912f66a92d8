/*
 * Loads audio from the app's assets. Each music file gets its own prepared MediaPlayer, while
 * every short sound goes into one SoundPool shared by all the sounds this object creates, so at
 * most 20 can play at once. A file that cannot be opened fails at load time with a
 * RuntimeException rather than later, at play.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.Music;
import com.badlogic.androidgames.framework.Sound;

import java.io.IOException;

/**
 * Music streams through a MediaPlayer; short sounds are kept in one SoundPool.
 */
public class AndroidAudio implements Audio {
    final AssetManager assets;
    final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

    public AndroidAudio(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Music newMusic(String fileName) {
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = assets.openFd(fileName)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
        return new Music() {
            @Override
            public void play() {
                // Rewinding before start makes every play begin at the start, even after stop,
                // which only pauses.
                player.seekTo(0);
                player.start();
            }

            @Override
            public void stop() {
                player.pause();
            }
        };
    }

    @Override
    public Sound newSound(String fileName) {
        try (AssetFileDescriptor fd = assets.openFd(fileName)) {
            int soundId = soundPool.load(fd, 1);
            // The same volume goes to left and right, with priority 0, no loop and normal rate.
            return volume -> soundPool.play(soundId, volume, volume, 0, 0, 1);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}

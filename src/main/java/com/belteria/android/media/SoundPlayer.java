/*
 * Plays one sound file through an Android MediaPlayer, found either by absolute path or by copying
 * a bundled resource out to disk through getFile. The constructor sets up the player and registers
 * itself for all four player callbacks, each of which passes an event name and two ints to
 * notifyVM. play prepares the player synchronously, then starts it. The shared static list is what
 * lets pauseAll and resumeAll reach every started instance at once.
 */
package com.belteria.android.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.obmetra.cmccmm.app.PipActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * Wraps one MediaPlayer. A player joins the shared playerMrg list once play() has started it and
 * leaves it in stop() and close(), so pauseAll and resumeAll reach only started players.
 */
public class SoundPlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
	public MediaPlayer mediaPlayer;
	File file;
	public static Vector playerMrg = new Vector();

	public SoundPlayer(String fileName) {
		Log.d("--New SoundPlayer", "fileName=" + fileName);
		File soundFile;
		// A leading slash marks an absolute path; any other name, such as "snd/a.mp3", is a
		// bundled resource that getFile resolves. If getFile returns null, the FileInputStream
		// constructor throws, and the catch below only logs it.
		if (fileName.startsWith("/"))
			soundFile = new File(fileName);
		else
			soundFile = getFile(fileName);
		try {
			FileInputStream fis = new FileInputStream(soundFile);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(fis.getFD());
			// The stream can be closed right after setDataSource, because the player keeps its own
			// reference to the descriptor.
			fis.close();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnPreparedListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static void pauseAll()
	{
		int i;
		// pause() does not change playerMrg, so indexing stays valid through the loop.
		for(i=0;  i<playerMrg.size(); i++)
			((SoundPlayer)playerMrg.elementAt(i)).pause();
	}
	
	public static void resumeAll()
	{
		int i;
		// resume() calls start() and leaves the list unchanged.
		for(i=0;  i<playerMrg.size(); i++)
			((SoundPlayer)playerMrg.elementAt(i)).resume();
	}

	public void close() {
		// The null check makes a second close() do nothing; the player leaves the list before
		// release so pauseAll and resumeAll never reach a released player.
		if (mediaPlayer != null) {
			playerMrg.remove(this);
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	public int getDuration() {
		return mediaPlayer.getDuration();
	}

	// Copies a bundled resource into the base directory on first use.
	public File getFile(String p_filename) {
		File cache = new File(PipActivity.baseDir, p_filename);
		// An existing file is returned as is without checking its contents, so a resource is
		// copied at most once per name.
		if (!cache.exists()) {
			FileOutputStream fos = null;
			BufferedOutputStream bos = null;
			InputStream is = null;
			try {
				is = getClass().getResourceAsStream("/" + p_filename);
				if (is != null) {
					cache.createNewFile();
					fos = MIDlet.DEFAULT_ACTIVITY.openFileOutput(p_filename,
							Context.MODE_PRIVATE);
					bos = new BufferedOutputStream(fos);
					byte[] temp = new byte[8192];
					int length;

					// read returns -1 at end of stream, which ends the copy; each chunk is flushed
					// as it is written.
					while ((length = is.read(temp)) > 0) {
						bos.write(temp, 0, length);
						bos.flush();
					}
				} else {
					// A missing resource gives null; the finally block still closes the input
					// stream.
					return null;
				}
				return cache;

			} catch (Exception e) {
				e.printStackTrace();
				// A failed copy removes the file created above, so the next call tries again
				// instead of returning a partial file.
				cache.delete();
			} finally {
				if (bos != null) {
					try {
						bos.close();
						bos = null;
					} catch (Exception e) {
					}
				}

				if (fos != null) {
					try {
						fos.close();
						fos = null;
					} catch (Exception e) {
					}
				}
				if (is != null) {
					try {
						is.close();
						is = null;
					} catch (Exception e) {
					}
				}
			}
		} else {
			return cache;
		}

		// Reached only when the copy threw.
		return null;
	}

	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void notifyVM(String p_type, int p_arg1, int p_arg2) {

	}

	public void onBufferingUpdate(MediaPlayer p_player, int percent) {
		notifyVM("OnBufferingUpdate", percent, 0);
	}

	public void onCompletion(MediaPlayer p_player) {
		notifyVM("OnCompletion", 0, 0);
	}

	public boolean onError(MediaPlayer p_player, int p_what, int p_extra) {
		notifyVM("OnError", p_what, p_extra);
		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}

	public void onPrepared(MediaPlayer p_player) {
		notifyVM("onPrepared", 0, 0);
	}

	public void pause() {
		mediaPlayer.pause();
	}

	public void play(boolean p_isLooping)
			throws IllegalArgumentException, IllegalStateException, IOException {

		mediaPlayer.setLooping(p_isLooping);
		mediaPlayer.prepare();
		mediaPlayer.start();
		// The player is registered once, only after start() succeeds. If prepare() or start()
		// throws, the player stays out of playerMrg.
		if (!playerMrg.contains(this))
			playerMrg.add(this);
	}

	public void reset() {
		mediaPlayer.reset();
	}

	public void resume() {
		// start() on a paused player continues from where it paused.
		mediaPlayer.start();
	}

	public void seekTo(int p_time) {
		mediaPlayer.seekTo(p_time);
	}

	// J2ME volume levels run from 0 to 100.
	public void setVolume(int p_volume) {
		// Example: 50 becomes 0.5f, applied to the left and right channels alike.
		mediaPlayer.setVolume(p_volume / 100f, p_volume / 100f);
	}

	public void stop() {
		mediaPlayer.stop();
		// A stopped player must be prepared again before start, so it leaves the list and
		// resumeAll cannot restart it.
		playerMrg.remove(this);
	}

}

package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.belteria.android.media.SoundPlayer;
import com.belteria.common.MMBillManage;
import com.obmetra.cmccmm.app.PipActivity;

import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class StartTest extends GameTest {
	@Test
	public void launcherSetsUpTheGameAndOpensTheRechargeList() {
		AlertDialog list = start();
		assertSame(activity, PipActivity.DEFAULT_ACTIVITY);
		assertSame(activity, MIDlet.DEFAULT_ACTIVITY);
		assertEquals(activity.getFilesDir().getAbsolutePath(), PipActivity.baseDir);
		assertNotNull(MMBillManage.purchase);
		assertTrue(printed().contains("初始化结果：初始化成功"));
		assertEquals("充值", shadowOf(list).getTitle());
		assertEquals(9, shadowOf(list).getItems().length);
		assertEquals("充值卡", shadowOf(list).getItems()[0]);
	}

	@Test
	public void soundPlaysFromAPathAndABundledResourceAndFollowsTheActivity() throws Exception {
		start();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		File path = new File(PipActivity.baseDir, "theme.wav");
		FileOutputStream fos = new FileOutputStream(path);
		fos.write(new byte[] {1, 2, 3});
		fos.close();
		SoundPlayer theme = new SoundPlayer(path.getAbsolutePath());
		SoundPlayer click = new SoundPlayer("click.wav");
		assertTrue(new File(PipActivity.baseDir, "click.wav").length() > 0);
		theme.play(true);
		click.play(false);
		assertTrue(theme.isPlaying() && theme.isLooping() && click.isPlaying());

		controller.pause();
		assertFalse(theme.isPlaying() || click.isPlaying());
		controller.resume();
		assertTrue(theme.isPlaying() && click.isPlaying());

		theme.setVolume(40);
		assertEquals(0.4f, shadowOf(theme.mediaPlayer).getLeftVolume(), 0.001f);
		theme.seekTo(300);
		idle();
		assertEquals(300, theme.getCurrentPosition());
		assertEquals(1000, theme.getDuration());
		// A stopped player is left out of pause and resume, which a device refuses in that state;
		// a player played twice is listed once.
		theme.stop();
		shadowOf(theme.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		click.play(false);
		controller.pause();
		controller.resume();
		theme.close();
		click.close();
		assertTrue(SoundPlayer.playerMrg.isEmpty());
		assertNull(new SoundPlayer("missing.wav").mediaPlayer);
	}
}

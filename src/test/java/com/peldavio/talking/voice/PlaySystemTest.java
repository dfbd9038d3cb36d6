/*
 * Plays raw files through PlaySystem while Robolectric's ShadowAudioTrack hands each written
 * buffer to the speaker listener, which records it. The play listener adds true when playback
 * starts and false when it ends. The speaker is registered before each test and removed after it.
 * stopAtFirstWrite lets the speaker call stopPlay from inside the first write.
 */
package com.peldavio.talking.voice;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class PlaySystemTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<Boolean> reports = new ArrayList<Boolean>();
	private final List<byte[]> played = new ArrayList<byte[]>();
	private PlaySystem stopAtFirstWrite;
	private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
		played.add(data);
		if (stopAtFirstWrite != null) {
			stopAtFirstWrite.stopPlay();
		}
	};

	@Before
	public void addSpeaker() {
		ShadowAudioTrack.addAudioDataListener(speaker);
	}

	@After
	public void removeSpeaker() {
		ShadowAudioTrack.removeAudioDataListener(speaker);
	}

	private PlaySystem playSystem(File file) {
		PlaySystem playSystem = new PlaySystem(file.getPath());
		playSystem.setOnVoicePlayListener(reports::add);
		return playSystem;
	}

	@Test
	public void missingOrEmptyFileReportsStartAndEndAndPlaysNothing() throws Exception {
		// A missing file and an empty file must each still report start and then end, and write
		// nothing to the track.
		playSystem(new File(folder.getRoot(), "none")).startPlay(32000);
		playSystem(folder.newFile()).startPlay(32000);
		assertEquals(Arrays.asList(true, false, true, false), reports);
		assertEquals(0, played.size());
	}

	@Test
	public void stopPlayEndsALongPlaybackEarly() throws Exception {
		File file = folder.newFile();
		// 1 << 20 = 1048576 zero bytes, of which only the first written buffer is expected to
		// reach the speaker.
		Files.write(file.toPath(), new byte[1 << 20]);
		stopAtFirstWrite = playSystem(file);
		// The assertions follow at once, so the test relies on startPlay returning only after
		// playback has ended.
		stopAtFirstWrite.startPlay(32000);
		assertEquals(1, played.size());
		assertEquals(Arrays.asList(true, false), reports);
	}
}

/*
 * Builds a minimal MP4 with mp4parser and checks what Mp4Track reports for it and for names that
 * do not lead to a usable track. The file holds a file-type box and a movie box with one 320x240
 * track whose media header has timescale 90000 and duration 450000. Each test sets the file name
 * on a fresh track, then reads validity, dimension, duration, width and height.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mp4parser.BasicContainer;
import org.mp4parser.boxes.iso14496.part12.FileTypeBox;
import org.mp4parser.boxes.iso14496.part12.MediaBox;
import org.mp4parser.boxes.iso14496.part12.MediaHeaderBox;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;

public class MediaMp4Test {

	@TempDir
	File dir;

	private String writeClip() throws Exception {
		// Creation and modification times are all fixed at the epoch, so the written file does not
		// depend on the current time.
		Date zero = new Date(0);
		MovieHeaderBox mvhd = new MovieHeaderBox();
		mvhd.setTimescale(1000);
		mvhd.setNextTrackId(2);
		mvhd.setCreationTime(zero);
		mvhd.setModificationTime(zero);
		TrackHeaderBox tkhd = new TrackHeaderBox();
		tkhd.setTrackId(1);
		tkhd.setWidth(320);
		tkhd.setHeight(240);
		tkhd.setCreationTime(zero);
		tkhd.setModificationTime(zero);
		MediaHeaderBox mdhd = new MediaHeaderBox();
		mdhd.setTimescale(90000);
		// 450000 units at a timescale of 90000 is five seconds, which the track reports as a
		// duration of 5000.
		mdhd.setDuration(450000);
		mdhd.setLanguage("und");
		mdhd.setCreationTime(zero);
		mdhd.setModificationTime(zero);
		MediaBox mdia = new MediaBox();
		mdia.addBox(mdhd);
		TrackBox trak = new TrackBox();
		trak.addBox(tkhd);
		trak.addBox(mdia);
		MovieBox moov = new MovieBox();
		moov.addBox(mvhd);
		moov.addBox(trak);
		BasicContainer container = new BasicContainer();
		container.addBox(new FileTypeBox("isom", 0, Arrays.asList("isom")));
		container.addBox(moov);
		File f = new File(dir, "clip.mp4");
		FileOutputStream out = new FileOutputStream(f);
		container.writeContainer(out.getChannel());
		out.close();
		// Returns a path string because Mp4Track is given a file name, not a File.
		return f.getPath();
	}

	private static Mp4Track track(String name) {
		Mp4Track t = new Mp4Track();
		t.setFileName(name);
		return t;
	}

	@Test
	public void readsTrackInfo() throws Exception {
		String clip = writeClip();
		// The suffix #1 names track 1 explicitly and must give the same answers as the bare path.
		String[] names = {clip, clip + "#1"};
		for(int i = 0; i < names.length; i++) {
			Mp4Track t = track(names[i]);
			assertTrue(t.isValidFile());
			assertEquals(new Dimension(320, 240), t.getDimension());
			assertEquals(5000, t.getDuration());
			assertEquals(320, t.getWidth());
			assertEquals(240, t.getHeight());
		}
	}

	@Test
	public void badNamesAndTracksGiveDefaults() throws Exception {
		String clip = writeClip();
		File notes = new File(dir, "notes.mp4");
		Files.write(notes.toPath(), "this is a plain text file and not an mp4 file!!\n".getBytes());
		// Covers a track id that is not in the file, another extension, a missing file, a null
		// name, and a text file carrying an mp4 extension.
		String[] names = {clip + "#2", new File(dir, "clip.avi").getPath(), new File(dir, "missing.mp4").getPath(), null,
			notes.getPath()};
		for(int i = 0; i < names.length; i++) {
			Mp4Track t = track(names[i]);
			assertFalse(t.isValidFile());
			// Every failure gives the same defaults: not valid and zero duration, width and
			// height, but a 176x144 dimension, so getDimension does not follow the width and
			// height getters here.
			assertEquals(new Dimension(176, 144), t.getDimension());
			assertEquals(0, t.getDuration());
			assertEquals(0, t.getWidth());
			assertEquals(0, t.getHeight());
		}
	}
}

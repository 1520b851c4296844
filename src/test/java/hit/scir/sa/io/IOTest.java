/*
 * Round-trips tab-separated word counts. readFileMapSI reads them, combineWordMap sums the counts
 * per word, and writeTreeMap writes the result, which must read back as an equal map.
 */
package hit.scir.sa.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void combinesWritesAndReadsBackWordMaps() throws Exception {
		File map1 = folder.newFile("map1");
		File map2 = folder.newFile("map2");
		File outmap = new File(folder.getRoot(), "outmap");
		Files.write(map1.toPath(), Arrays.asList("a\t2", "b\t1"));
		// The line without a tab is skipped, so map2 gives two entries.
		Files.write(map2.toPath(), Arrays.asList("a\t3", "c\t4", "not a pair"));
		HashMap<String, Integer> secondMap = IO.readFileMapSI(map2.getPath());
		assertEquals(2, secondMap.size());
		HashMap<String, Integer> combined = IO.combineWordMap(IO.readFileMapSI(map1.getPath()), secondMap);
		IO.writeTreeMap(combined, outmap.getPath());
		// Entries are written by count in descending order (a 5, c 4, b 1), not by key; a is 2 +
		// 3.
		assertEquals(Arrays.asList("a\t5", "c\t4", "b\t1"), Files.readAllLines(outmap.toPath(), StandardCharsets.UTF_8));
		assertEquals(combined, IO.readFileMapSI(outmap.getPath()));
	}
}

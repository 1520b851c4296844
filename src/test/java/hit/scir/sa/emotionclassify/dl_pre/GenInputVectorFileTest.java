/*
 * Loads the embedding model as a word-to-float[] map and checks genVector4SingleSentence on
 * labelled token lines. Each result must hold 150 min-max scaled values, and the max and min rows
 * of all_train_X_maxmin are used to undo that scaling.
 */
package hit.scir.sa.emotionclassify.dl_pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class GenInputVectorFileTest {

	@Test
	public void scalesSentenceVectorsAgainstTrainingRanges() throws Exception {
		GenInputVectorFile vec = new GenInputVectorFile();
		HashMap<String, float[]> vocabulary = vec.loadModel("Resource/svm-resource/all_NRC-HASFS+emo-embedding-140W.model");
		// The leading 0 is the label. Each value for known words must lie in [0, 1].
		String[] known = vec.genVector4SingleSentence("0 开心 高兴 喜欢", vocabulary).split(" ");
		assertEquals(150, known.length);
		for (String value : known) {
			assertTrue(value, Double.parseDouble(value) >= 0 && Double.parseDouble(value) <= 1);
		}
		// Words missing from the vocabulary must still produce 150 numbers, none of them NaN.
		String[] unknown = vec.genVector4SingleSentence("0 天气 晴朗", vocabulary).split(" ");
		assertEquals(150, unknown.length);
		for (String value : unknown) {
			assertFalse(Double.isNaN(Double.parseDouble(value)));
		}
		// one word: its maximum and minimum in each dimension are its own value
		String[] single = vec.genVector4SingleSentence("0 难过", vocabulary).split(" ");
		List<String> ranges = Files.readAllLines(Paths.get("Resource/svm-resource/all_train_X_maxmin"));
		String[] max = ranges.get(0).split(" ");
		String[] min = ranges.get(1).split(" ");
		// Dimensions 50 to 149 are checked, and each maps back to embedding dimension i % 50; for
		// example, i = 120 maps to dimension 20. Unscaling with min + v × (max − min) must recover
		// that value within 1e-5.
		for (int i = 50; i < 150; i++) {
			double low = Double.parseDouble(min[i]);
			assertEquals(vocabulary.get("难过")[i % 50], low + Double.parseDouble(single[i]) * (Double.parseDouble(max[i]) - low), 1e-5);
		}
	}
}

/*
 * Runs SingleSVMTest's two classifiers on segmented text, with and without probability, using
 * features from a GenNRC_SVM_Main_FivePolarity instance.
 */
package hit.scir.sa.emotionclassify.svm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hit.scir.sa.emotionclassify.nrc_canada.GenNRC_SVM_Main_FivePolarity;

import org.junit.Test;

public class SvmPredictTest {

	@Test
	public void classifiesWithAndWithoutProbability() throws Exception {
		GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main = new GenNRC_SVM_Main_FivePolarity();
		assertEquals("angry", SingleSVMTest.classify_without_prob("真 讨厌 ， 气死 了", genNRC_SVM_Main));
		assertEquals("sad", SingleSVMTest.classify_without_prob("她 很 伤心 ， 一直 在 哭", genNRC_SVM_Main));
		String angry = SingleSVMTest.classify_with_prob("真 讨厌 ， 气死 了", genNRC_SVM_Main);
		String sad = SingleSVMTest.classify_with_prob("她 很 伤心 ， 一直 在 哭", genNRC_SVM_Main);
		// With probability, the result has the form label_probability. substring(6) drops "angry_"
		// so the number can be parsed.
		assertTrue(angry, angry.startsWith("angry_") && sad.startsWith("sad_"));
		double p = Double.parseDouble(angry.substring(6));
		assertTrue(angry, p > 0.5 && p <= 1);
	}

	@Test
	public void textWithoutKnownTokensIsNone() throws Exception {
		GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main = new GenNRC_SVM_Main_FivePolarity();
		// Text whose tokens are all unknown must give NONE from both classifiers.
		assertEquals("NONE", SingleSVMTest.classify_without_prob("天气 晴朗", genNRC_SVM_Main));
		assertEquals("NONE", SingleSVMTest.classify_with_prob("天气 晴朗", genNRC_SVM_Main));
	}
}

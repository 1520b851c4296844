/*
 * Checks negation marking and sparse feature generation for single segmented sentences.
 */
package hit.scir.sa.emotionclassify.nrc_canada;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GenNRC_SVM_Main_FivePolarityTest {

	@Test
	public void marksTokensAfterNegationUpToPunctuation() {
		// _NEG is added to each token after 不 up to the full-width comma, and the output keeps a
		// trailing space.
		assertEquals("0 我 不 喜欢_NEG 这_NEG 部_NEG 电影_NEG ， 太 长 ",
				new TransUnigramToNEG().changeSingleSentenceToNEG("0 我 不 喜欢 这 部 电影 ， 太 长"));
	}

	@Test
	public void buildsSortedBowAndCountFeatures() throws Exception {
		// After the label 0, indices come out ascending, each with value 1.
		assertEquals("0 2:1 6:1 9:1 13:1 35:1 69:1 70:1 2014:1 2015:1 2016:1 2017:1 2031:1 2032:1",
				new GenNRC_SVM_Main_FivePolarity().genSingleSentence("我 不 喜欢 ！ 真 讨厌 ？"));
	}
}

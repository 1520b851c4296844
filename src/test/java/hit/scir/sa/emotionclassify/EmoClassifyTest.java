/*
 * Checks EmoClassify's two paths. getEmoClass_Dict decides from lexicons alone. getEmoClass takes
 * raw text, segmented text and a feature generator, and the expectations show it leaving a
 * probability string in the static Run2.prob.
 */
package hit.scir.sa.emotionclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import emotion.run.Run2;
import hit.scir.sa.emotionclassify.nrc_canada.GenNRC_SVM_Main_FivePolarity;

import org.junit.Test;

public class EmoClassifyTest {

	private final EmoClassify ec = new EmoClassify();

	@Test
	public void lexiconsDecideOnlyOneEmotionOfTheMainPart() {
		assertEquals("happy", ec.getEmoClass_Dict("", "今天很开心，好幸福"));
		// When both a happy and a sad word are present with no contrast word, the expected result
		// is NONE. After 但是, the later clause decides.
		assertEquals("NONE", ec.getEmoClass_Dict("", "很开心，也很难过"));
		assertEquals("sad", ec.getEmoClass_Dict("", "我不开心"));
		assertEquals("happy", ec.getEmoClass_Dict("", "本来很难过，但是现在很开心"));
	}

	@Test
	public void svmThenRulesThenEmoticons() throws Exception {
		GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main = new GenNRC_SVM_Main_FivePolarity();
		assertEquals("angry", ec.getEmoClass("", "真讨厌，气死了", "真 讨厌 ， 气死 了", genNRC_SVM_Main));
		double p = Double.parseDouble(Run2.prob);
		assertTrue(Run2.prob, p > 0.5 && p <= 1);
		assertEquals("NONE", ec.getEmoClass("", "我好害怕，真可怕", "我 好 害怕 ， 真 可怕", genNRC_SVM_Main));
		assertEquals("surprise", ec.getEmoClass("", "天哪", "天哪", genNRC_SVM_Main));
		// In this case Run2.prob must be exactly "1", unlike the angry case above, where it is a
		// fraction in (0.5, 1].
		assertEquals("1", Run2.prob);
		assertEquals("sad", ec.getEmoClass("", "好想哭哈哈哈", "好想哭 哈哈哈", genNRC_SVM_Main));
		assertEquals("sad", ec.getEmoClass("", "#天哪#[泪]", "#天哪# [泪]", genNRC_SVM_Main));
		// Null raw and segmented text must yield NONE rather than an exception.
		assertEquals("NONE", ec.getEmoClass("", null, null, genNRC_SVM_Main));
	}
}

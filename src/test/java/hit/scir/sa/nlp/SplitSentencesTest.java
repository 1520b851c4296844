/*
 * Checks sentence splitting of Chinese text at punctuation.
 */
package hit.scir.sa.nlp;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SplitSentencesTest {

	@Test
	public void splitsAfterDelimitersAndKeepsClosingMarks() {
		// Half-width ! ? ; , : come out full-width. A closing ” or 》 stays with the sentence that
		// precedes the break.
		assertEquals(Arrays.asList("他说“好！”", "真的？", "读《书；》", "是，", "对：", "好。", "完"),
				SplitSentences.getSentences("他说“好!”真的?读《书;》是,对:好。完"));
		assertEquals(Arrays.asList("没有标点的一句话"), SplitSentences.getSentences("没有标点的一句话"));
		assertEquals(Arrays.asList("好累……", "不想动了"), SplitSentences.getSentences("好累……不想动了"));
	}
}

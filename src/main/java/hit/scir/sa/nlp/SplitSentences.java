/*
 * Turns Chinese text into a list of sentence pieces by cutting after punctuation marks.
 * tidyContent first trims the text, swaps ASCII punctuation for full-width forms and collapses
 * whitespace. getSentences then records the end index of every delimiter match in a sorted set and
 * cuts the text between consecutive indices, adding any tail. Both results sit in static fields,
 * which getSentences rebuilds under a class lock and getSplitPositions returns.
 */
package hit.scir.sa.nlp;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class SplitSentences {
	private static TreeSet<Integer> splitPositions;
	private static Vector<String> sentences;

	/**
	 * Order here does not matter, because all matches go into a sorted set and a repeated end
	 * index is stored once.
	 */
	private static final String[] splitCharacters = { "。", // 3002
			"，", "！", "？", "……", "：", "；", "\n", "\n\n", };

	public static void main(String[] args) {
		String test = "我很好             我是正的甚好！！哈哈， 啊好好，，，";
		Vector<String> list = getSentences(test);
		for (String line : list) {
			System.out.println(line);
		}
	}

	public static String tidyContent(String content) {
		content = content.trim();

		// The question mark is escaped because replaceAll takes a regex.
		content = content.replaceAll("\\?", "？");
		content = content.replaceAll("!", "！");
		content = content.replaceAll(";", "；");
		content = content.replaceAll(":", "：");
		content = content.replaceAll(",", "，");

		// Any run of spaces, tabs or line breaks becomes one space.
		content = content.replaceAll("\\s+", " ");

		return content;
	}

	/**
	 * Synchronized because every call replaces the shared static fields.
	 */
	public static synchronized Vector<String> getSentences(String content) {
		content = tidyContent(content);

		sentences = new Vector<String>();

		splitPositions = new TreeSet<Integer>();

		int nowPosition = 0;
		for (int i = 0; i < splitCharacters.length; i++) {
			nowPosition = 0;
			while ((nowPosition = content.indexOf(splitCharacters[i],
					nowPosition)) != -1) {
				// a two-character delimiter such as …… ends at its last character
				nowPosition += splitCharacters[i].length() - 1;
				// a closing quote or title mark stays with the sentence it ends
				if (nowPosition + 1 <= content.length() - 1) {
					if (content.charAt(nowPosition + 1) == '”'
							|| content.charAt(nowPosition + 1) == '》') {
						nowPosition = nowPosition + 1;
					}
				}
				splitPositions.add(nowPosition);
				// Moves past the recorded index so the same match is not found again.
				nowPosition++;
			}
		}

		Iterator<Integer> it = splitPositions.iterator();
		int start = 0;
		int end = 0;
		while (it.hasNext()) {
			end = it.next();
			// Each piece keeps its delimiter; for "好！！哈" the ends 1 and 2 give "好！" and "！".
			sentences.add(content.substring(start, end + 1));
			start = end + 1;
		}

		if (splitPositions.isEmpty()) {
			sentences.add(content);
		} else if (end < content.length() - 1) {
			splitPositions.add(content.length() - 1);
			sentences.add(content.substring(end + 1));
		}

		return sentences;
	}

	/**
	 * Returns the set built by the most recent getSentences call.
	 */
	public TreeSet<Integer> getSplitPositions() {
		return splitPositions;
	}
}

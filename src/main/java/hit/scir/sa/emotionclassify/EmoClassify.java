/*
 * Assigns one of five emotion labels, or "NONE", to a text through a fixed cascade: an SVM over
 * the segmentation with hashtags removed, then keyword rules, then emoticons, then a lexicon count
 * that handles negation. Word lists are read at construction from ./Resource paths relative to the
 * working directory and grouped into maps keyed by label, which the helpers look up. The emoticon
 * and lexicon steps accept a label only when exactly one emotion scores. The score of the step
 * that decides is written to the static Run2.prob for the caller to read.
 */
package hit.scir.sa.emotionclassify;

import emotion.run.Run2;

import hit.scir.sa.emotionclassify.nrc_canada.GenNRC_SVM_Main_FivePolarity;
import hit.scir.sa.emotionclassify.svm.SingleSVMTest;
import hit.scir.sa.io.IO;
import hit.scir.sa.nlp.SplitSentences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

public class EmoClassify {

	/**
	 * Label keys: every distribution map is seeded from this list, and the label maps use the same
	 * strings.
	 */
	private String[] emotions = { "happy", "sad", "angry", "surprise", "fear" };
	/**
	 * Marker strings: the first one found, in HashSet order, starts the main part of a text.
	 */
	private HashSet<String> mainParts;

	/**
	 * Any one of these before a lexicon word swaps happy and sad.
	 */
	private HashSet<String> negations;

	private HashSet<String> allEmoticons;
	/**
	 * Emoticon sets load in field initializers, which run before the constructor body that puts
	 * them into the maps.
	 */
	private HashSet<String> happyEmoticons = IO
			.readFileSet("./Resource/emoticon/happy_emoticon");
	private HashSet<String> happyLexicons;

	private HashSet<String> sadEmoticons = IO
			.readFileSet("./Resource/emoticon/sad_emoticon");
	private HashSet<String> sadLexicons;

	private HashSet<String> angryEmoticons = IO
			.readFileSet("./Resource/emoticon/angry_emoticon");
	private HashSet<String> angryLexicons;

	private HashSet<String> surpriseEmoticons = IO
			.readFileSet("./Resource/emoticon/surprise_emoticon");
	private HashSet<String> surpriseLexicons;

	private HashSet<String> fearEmoticons = IO
			.readFileSet("./Resource/emoticon/fear_emoticon");
	private HashSet<String> fearLexicons;

	private HashSet<String> happyRule;
	private HashSet<String> sadRule;
	private HashSet<String> angryRule;
	private HashSet<String> surpriseRule;
	private HashSet<String> fearRule;

	private HashMap<String, HashSet<String>> label_emoticons;
	private HashMap<String, HashSet<String>> label_lexicons;
	private HashMap<String, HashSet<String>> rule_lexicons;

	/**
	 * The maps must be filled after the sets are loaded, because put stores whatever reference the
	 * field holds at that moment; moving it earlier would store nulls.
	 */
	public EmoClassify() {

		this.happyLexicons = IO
				.readFileSet("./Resource/emotion lexicon/happy_lexicon.txt");
		this.sadLexicons = IO
				.readFileSet("./Resource/emotion lexicon/sad_lexicon.txt");
		this.angryLexicons = IO
				.readFileSet("./Resource/emotion lexicon/angry_lexicon.txt");
		this.surpriseLexicons = IO
				.readFileSet("./Resource/emotion lexicon/surprise_lexicon.txt");
		this.fearLexicons = IO
				.readFileSet("./Resource/emotion lexicon/fear_lexicon.txt");

		this.happyRule = IO.readFileSet("./Resource/emotion rule/happy_rule.txt");
		this.sadRule = IO.readFileSet("./Resource/emotion rule/sad_rule.txt");
		this.angryRule = IO.readFileSet("./Resource/emotion rule/angry_rule.txt");
		this.surpriseRule = IO
				.readFileSet("./Resource/emotion rule/surprise_rule.txt");
		this.fearRule = IO.readFileSet("./Resource/emotion rule/fear_rule.txt");

		this.label_emoticons = new HashMap<String, HashSet<String>>();
		this.label_emoticons.put("happy", this.happyEmoticons);
		this.label_emoticons.put("sad", this.sadEmoticons);
		this.label_emoticons.put("angry", this.angryEmoticons);
		this.label_emoticons.put("surprise", this.surpriseEmoticons);
		this.label_emoticons.put("fear", this.fearEmoticons);

		this.label_lexicons = new HashMap<String, HashSet<String>>();
		this.label_lexicons.put("happy", this.happyLexicons);
		this.label_lexicons.put("sad", this.sadLexicons);
		this.label_lexicons.put("angry", this.angryLexicons);
		this.label_lexicons.put("surprise", this.surpriseLexicons);
		this.label_lexicons.put("fear", this.fearLexicons);

		this.rule_lexicons = new HashMap<String, HashSet<String>>();
		this.rule_lexicons.put("happy", this.happyRule);
		this.rule_lexicons.put("sad", this.sadRule);
		this.rule_lexicons.put("angry", this.angryRule);
		this.rule_lexicons.put("surprise", this.surpriseRule);
		this.rule_lexicons.put("fear", this.fearRule);

		this.allEmoticons = new HashSet<String>();
		this.allEmoticons.addAll(this.happyEmoticons);
		this.allEmoticons.addAll(this.sadEmoticons);
		this.allEmoticons.addAll(this.angryEmoticons);
		this.allEmoticons.addAll(this.surpriseEmoticons);
		this.allEmoticons.addAll(this.fearEmoticons);

		this.negations = IO.readFileSet("./Resource/negations.txt");
		this.mainParts = IO.readFileSet("./Resource/mainpart.txt");
	}

	/**
	 * Returns the internal array itself, so a caller that changes it changes the labels this
	 * instance counts.
	 */
	public String[] getEmotions() {
		return this.emotions;
	}

	/**
	 * @param weibo
	 *            , 原始微博，用于检测情绪符和规则
	 * @param wbcont_cwsString
	 *            微博的分词结果
	 * @return 返回weibo的情绪
	 * @throws Exception
	 */
	public String getEmoClass(String line, String weibo, String wbcont_cwsString,GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main)
			throws Exception {
		// Each later step runs only when all earlier ones returned "NONE".
		String emotion = "NONE";
		String emotion_via_dict_method = "NONE";
		String emotion_via_rule_method = "NONE";
		// With null input nothing runs and Run2.prob keeps its previous value.
		if (weibo == null) {
			return emotion;
		}

		// 从主体句出发分类
		String mainPart = this.getMainPart(weibo);
		// This step also sets Run2.prob to the SVM score whenever it yields a label.
		emotion = this.getEmoClassForMainPart(line,weibo, wbcont_cwsString,mainPart,genNRC_SVM_Main);

		// An SVM vote for surprise or fear ends the cascade with "NONE", so rules, emoticons and
		// the lexicon never see those texts, and Run2.prob keeps the SVM score.
		if (emotion.equals("surprise") || emotion.equals("fear")) {
			return "NONE";
		}

		if (!emotion.equals("NONE")) {
			return emotion;
		}

		// 规则方法补充
		emotion_via_rule_method = this.getEmoClass_Rule(line,weibo);
		if (!emotion_via_rule_method.equals("NONE")) {
			// there are rules
			Run2.prob="1";
			return emotion_via_rule_method;
		}

		// 情绪符方法补充
		emotion_via_dict_method = this.getEmoClass_Emoticon(line,weibo);
		if (!emotion_via_dict_method.equals("NONE")) {
			// there are emoticons
			Run2.prob="1";
			return emotion_via_dict_method;
		}

		// 情绪词典方法补充
		emotion_via_dict_method = this.getEmoClass_Dict(line,weibo);
		if (emotion_via_dict_method.equals("surprise")
				|| emotion_via_dict_method.equals("fear")) {
			Run2.prob="1";
			return emotion_via_dict_method;
		}

		// Every step gave "NONE" here, so emotion is still "NONE", yet prob is set to 1.
		Run2.prob="1";
		return emotion;
	}

	private String getEmoClass_Emoticon(String line, String weibo) {

		String emotion = "NONE";
		HashMap<String, Integer> emoDistri = new HashMap<String, Integer>();
		this.emoClassifyByEmoticon(weibo, emoDistri);
		// Example: one happy and one sad emoticon give two nonzero counts, so chooseMax yields
		// "NONE".
		emotion = this.chooseMax(emoDistri);
		if (!emotion.equals("NONE")) {
			return emotion;
		} else {
			return "NONE";
		}
	}

	/**
	 * Checks labels in the fixed order sad, angry, fear, happy, surprise and returns the first
	 * whose rule list has a word contained in the text.
	 */
	private String getEmoClass_Rule(String line, String orgCont) {
		String res = "NONE";
		// 去除微博里的#话题#和【】标题
		String weibo_without_hashtag = orgCont.replaceAll("#.*?#", "");
		weibo_without_hashtag = weibo_without_hashtag.replaceAll("【.*?】", "");

		String[] emotions_shuffle = { "sad", "angry", "fear", "happy",
				"surprise" };

		for (String emotion : emotions_shuffle) {
			HashSet<String> ruleSingleList = rule_lexicons.get(emotion);
			for (String rule_word : ruleSingleList) {
				if (weibo_without_hashtag.contains(rule_word)) {
					res = emotion;
					if (!res.equals("NONE")) {
						orgCont += "\n" + line;
						orgCont += "\n" + 0.95;
						return res;
					}
				}
			}
		}

		return res;
	}

	private String getEmoClassForMainPart(String line,String orgCont, String wbcont_cwsString,
			String mainPart,GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main) throws Exception {
		String emotion = "NONE";

		// 去除#话题#和【】标题
		String wbcont_cwsString_without_hashtag = wbcont_cwsString.replaceAll("#.*?#", "");
		wbcont_cwsString_without_hashtag = wbcont_cwsString_without_hashtag.replaceAll("【.*?】", "");

		// The SVM sees only the segmented text with topics and titles removed.
		emotion = SingleSVMTest.classify_with_prob(wbcont_cwsString_without_hashtag,genNRC_SVM_Main);
		
		if (!emotion.equals("NONE")) {
			// 结果形如 "情绪_概率"
			String score=emotion.substring(emotion.indexOf("_")+1);
			emotion=emotion.substring(0,emotion.indexOf("_"));
			Run2.prob=score;
		}
		return emotion;
	}

	/**
	 * Lexicon-only entry point; unlike the rule and emoticon steps, it cuts the text to its main
	 * part before counting.
	 */
	public String getEmoClass_Dict(String line, String weibo) {
		String emotion = "NONE";
		if (weibo == null) {
			return emotion;
		}

		String mainPart = this.getMainPart(weibo);
		emotion = this.getEmoClassForMainPart_Dict(line, weibo, mainPart);
		return emotion;
	}

	private String getEmoClassForMainPart_Dict(String line, String orgCont,
			String mainPart) {
		String emotion = "NONE";

		HashMap<String, Integer> emoDistri = new HashMap<String, Integer>();
		this.emoClassifyByNegLexicon(mainPart, emoDistri);
		// chooseMax keeps a label only if exactly one emotion scored in the negation-aware counts.
		emotion = this.chooseMax(emoDistri);
		if (emotion.equals("surprise") || emotion.equals("fear")) {
			orgCont += "\n" + line;
			orgCont += "\n" + 0.9;
		}

		return emotion;
	}

	private String getMainPart(String weibo) {
		for (String word : this.mainParts) {
			if (weibo.contains(word)) {
				weibo = weibo.substring(weibo.indexOf(word)).trim();
				break;
			}
		}
		return weibo;
	}

	private void emoClassifyByEmoticon(String weibo,
			HashMap<String, Integer> distri_emoticon) {
		// Clears the caller's map so counts from an earlier call do not carry over.
		distri_emoticon.clear();
		for (String emotion : this.emotions) {
			distri_emoticon.put(emotion, 0);
			HashSet<String> emoticonList = this.label_emoticons.get(emotion);
			for (String emoticon : emoticonList) {
				// Counts distinct emoticons, not occurrences: the same emoticon appearing three
				// times adds 1.
				if (weibo.contains(emoticon)) {
					distri_emoticon.put(emotion,
							distri_emoticon.get(emotion) + 1);
				}
			}
		}
	}

	/**
	 * For each emotion, counts the pairs of sub-sentence and lexicon word where the word occurs. A
	 * negation before the word's first occurrence moves a happy hit to sad and a sad hit to happy,
	 * and drops the hit for other labels.
	 */
	private void emoClassifyByNegLexicon(String wbCont,
			HashMap<String, Integer> distri_lexi) {
		distri_lexi.clear();
		for (String emotion : this.emotions) {
			distri_lexi.put(emotion, 0);
		}

		Vector<String> subSents = SplitSentences.getSentences(wbCont);
		String preString = null;
		for (int i = 0; i < subSents.size(); i++) {
			String ss = subSents.get(i);
			ss = ss.trim();
			if (ss.length() < 2) {
				continue;
			}

			for (String emotion : this.emotions) {
				HashSet<String> lexiList = this.label_lexicons.get(emotion);
				for (String lexi : lexiList) {
					if (ss.contains(lexi)) {
						int lexiIndex = ss.indexOf(lexi);
						preString = ss.substring(0, lexiIndex);

						// negnum is a flag, not a count: two negations before the word still leave
						// it at 1, so the hit flips just as with one.
						int negnum = 0;
						for (String neg : this.negations) {
							if (preString.contains(neg))
								negnum = 1;
						}
						// Example: if "not" is a negation and "happy" is in the happy lexicon, the
						// sub-sentence "not happy today" has prefix "not ", so negnum is 1 and sad
						// gets the point.
						if (negnum % 2 == 0) {
							distri_lexi
									.put(emotion, distri_lexi.get(emotion) + 1);
						} else {
							if (emotion.equals("happy"))
								distri_lexi.put("sad",
										distri_lexi.get("sad") + 1);
							if (emotion.equals("sad"))
								distri_lexi.put("happy",
										distri_lexi.get("happy") + 1);
						}
					}
				}
			}
		}
	}// end function

	/**
	 * Returns the only label with a nonzero count; two or more nonzero labels, all zeros, or an
	 * empty map give "NONE". Size is ignored: {happy=3, sad=1} gives "NONE", while happy=1 with
	 * the rest 0 gives "happy".
	 */
	private String chooseMax(HashMap<String, Integer> emotionMap) {
		String emotion = null;

		for (String emo : emotionMap.keySet()) {
			int num = emotionMap.get(emo);

			if (num != 0 && emotion == null) {
				emotion = emo;
			} else if (num != 0) {
				return "NONE";
			}
		}

		if (emotion == null)
			return "NONE";
		else
			return emotion;
	}
}

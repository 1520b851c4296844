/*
 * Builds one libsvm-format feature line for a tokenized sentence. The constructor loads five
 * emotion word lists and a negation list into static lists, and numbers the unigram file's lines
 * from 1 into wordMapTop2000. genSingleSentence marks negated tokens through TransUnigramToNEG. It
 * writes bag-of-words counts for tokens found in that numbering, sorted by index, then appends
 * surface and lexicon counts under fixed indices from 2011. feature_BOW_Map and keyRankEntries are
 * static scratch space shared across calls and instances.
 */
package hit.scir.sa.emotionclassify.nrc_canada;

import hit.scir.sa.emotionclassify.dl_pre.GenInputVectorFile;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GenNRC_SVM_Main_FivePolarity {
	/*
	 * HashMap wordMap 存储已经转换为{n_BOW}_NEG的token对应出现的频次，需要根据频次排序，但我们需要的只是前2000个词作为BOW 特征
	 * HashMap wordMapTop2000 存储的前2000个token
	 */
	static HashMap<String, Integer> wordMap = new HashMap<String, Integer>();
	/**
	 * Maps each line of the unigram file to its 1-based line number, which becomes that token's
	 * libsvm feature index.
	 */
	static HashMap<String, Integer> wordMapTop2000 = new HashMap<String, Integer>();
	/**
	 * 记录当前句子的bow特征中，的词的index和出现个数的对应hashmap
	 */
	static HashMap<Integer, Integer> feature_BOW_Map = new HashMap<Integer, Integer>();	
	/**
	 * Filled by rankHashMap with wordMap's entries, largest count first.
	 */
	static List<Map.Entry<String, Integer>> wordFreqEntries;	
	static List<Map.Entry<Integer, Integer>> keyRankEntries;
	/**
	 * 存储向量文件
	 */
	private HashMap<String, float[]> wordVocabulary = new HashMap<String,float[]>();
	/**
	 * 情感词典
	 */
	private static String lexicon_hitscir_happy = "Resource/emotion lexicon/happy_lexicon.txt";
	private static String lexicon_hitscir_angry = "Resource/emotion lexicon/angry_lexicon.txt";
	private static String lexicon_hitscir_sad = "Resource/emotion lexicon/sad_lexicon.txt";	
	private static String lexicon_hitscir_fear = "Resource/emotion lexicon/fear_lexicon.txt";
	private static String lexicon_hitscir_surprise = "Resource/emotion lexicon/surprise_lexicon.txt";
	/**
	 * 极性转换词典
	 */
	private static String lexicon_negation_words_FilePath="Resource/negations.txt";
	/**
	 * 存储unigram特征的文件
	 */
	private static String unigram_FilePath="Resource/svm-resource/unigram.txt";
	/**
	 * 词向量的文件路径
	 */
	private static String embedding_FilePath="Resource/svm-resource/emo-embedding-120W.txt";	
	/*
	 * 存放词典的list，用来过滤是否包含这些单词
	 */
	private static List<String> list_hitscir_happy = new ArrayList<String>();
	private static List<String> list_hitscir_angry = new ArrayList<String>();	
	private static List<String> list_hitscir_sad = new ArrayList<String>();
	private static List<String> list_hitscir_fear = new ArrayList<String>();
	private static List<String> list_hitscir_surprise = new ArrayList<String>();
	private static List<String> list_negation_words = new ArrayList<String>();
	
	public static void main(String[] args) throws Exception {
		GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main = new GenNRC_SVM_Main_FivePolarity();
		System.out.println("test:"+"\t"+list_hitscir_happy.size()+" "+list_hitscir_angry.size()+" "+list_negation_words.size());
		genNRC_SVM_Main.genSingleSentence("blarblar");
	}
	
	/**
	 * The lists are static, so every construction appends each file again. contains still gives
	 * the same answers, but the lists hold repeats.
	 */
	public GenNRC_SVM_Main_FivePolarity() throws Exception {
		// 1、获取各种词典信息
		 readAllDict();
		 // 前2000个unigram
		 readWordsToHashMapFromFile(unigram_FilePath);
	}
		
	public String genSingleSentence(String input_sentence) throws Exception {
		// 定义NEG方法的对象，用于生成NEG后的单句
    	TransUnigramToNEG transUnigramToNEG = new TransUnigramToNEG();		
		String writeLine = "";
		HashMap<String, Integer> singleSentenceBOW = new HashMap<String, Integer>();
		int num_hashtag = 0;
		int has_emoticons = 0;
		int last_token_emoticons = 0;
		int has_negations = 0;
		int num_exclamation = 0;
		int num_question = 0;
		int last_token_exclamation_or_question = 0;
		int num_emo_hitscir_happy = 0;
		int num_emo_hitscir_angry = 0;
		int num_emo_hitscir_sad = 0; 
		int num_emo_hitscir_fear = 0;
		int num_emo_hitscir_surprise = 0;
        // A dummy label "0" is prepended so position 0 is the label slot. The NEG transform and
        // the loops below all start at 1, and the output line begins with this label.
        input_sentence="0 "+input_sentence;
        // 将单句进行NEG后转换
        String sentenceNEG = transUnigramToNEG.changeSingleSentenceToNEG(input_sentence);
        // 拼写Unigram特征
		String[] wordArray = input_sentence.split(" ");
		String[] wordArrayNEG = sentenceNEG.split(" ");
		writeLine = wordArrayNEG[0];
		// 循环读取NEG后的词频,只统计BOW特征
		for(int i=1;i<wordArrayNEG.length;i++) {
			String wordStringNEG = wordArrayNEG[i];
			// Counts each distinct NEG-tagged token, so a sentence containing good_NEG twice maps
			// good_NEG to 2.
			if (!singleSentenceBOW.containsKey(wordStringNEG)) {
				singleSentenceBOW.put(wordStringNEG, 1);
			}
			else {
				int freqInSentence = singleSentenceBOW.get(wordStringNEG);
				singleSentenceBOW.put(wordStringNEG, ++freqInSentence);
			}
		}
		Iterator<Map.Entry<String, Integer>> iter = singleSentenceBOW.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<String, Integer> entry = iter.next();
			String currentWordInBOW = entry.getKey();
			int freqInSentence = entry.getValue();
			// Tokens absent from the unigram list are dropped. feature_BOW_Map is static, so these
			// pairs stay until the clear after the BOW part is written; without that clear, the
			// next sentence would inherit them.
			if (wordMapTop2000.containsKey(currentWordInBOW)) {
				feature_BOW_Map.put(wordMapTop2000.get(currentWordInBOW), freqInSentence);
			}
		}
		// 必须要排序，libsvm格式中，数字在前面要小于数字后面
		rankKeyHashMap();
		// 按特征编号顺序拼写BOW特征
		Iterator<Map.Entry<Integer, Integer>> svm_feature_iter = keyRankEntries.iterator();
		while(svm_feature_iter.hasNext()) {
			Map.Entry<Integer, Integer> entry = svm_feature_iter.next();
			writeLine += " "+entry.getKey()+":"+entry.getValue();
		}
		// 分句子清空特征map
		feature_BOW_Map.clear();
		// 拼写下面的特征
		for (int i=1;i<wordArray.length;i++) {
			// These counts use the original tokens, not the NEG forms, so a negated emotion word
			// still counts toward its lexicon. Lookups are exact, case-sensitive equals matches.
			String wordString = wordArray[i];
			// Tested with contains, so a token with several '#' still adds one.
			if (wordString.contains("#")) {
				num_hashtag++;
			}
			if (list_negation_words.contains(wordString)) {
				has_negations++;
			}
			if (wordString.contains("!")||wordString.contains("！")) {
				num_exclamation++;
			}
			if (wordString.contains("?")||wordString.contains("？")) {
				num_question++;
			}
			if(list_hitscir_happy.contains(wordString)){
				num_emo_hitscir_happy++;
			}
			if(list_hitscir_angry.contains(wordString)){
				num_emo_hitscir_angry++;
			}
			if(list_hitscir_sad.contains(wordString)){
				num_emo_hitscir_sad++;
			}
			if(list_hitscir_fear.contains(wordString)){
				num_emo_hitscir_fear++;
			}
			if(list_hitscir_surprise.contains(wordString)){
				num_emo_hitscir_surprise++;
			}
		}
		// 最后一个token是否是?、！(Last token is an exclamation or question:{1/0})
		String last_token = wordArray[wordArray.length-1];
		// For an empty sentence, wordArray holds only the label "0", so this stays 0.
		if ((last_token.contains("!")||last_token.contains("！"))||(last_token.contains("?")||last_token.contains("？"))){
			last_token_exclamation_or_question = 1;
		}
		// 待加的特征编号都在2011之后
		if (num_hashtag!=0) {
			// Integer halving: 3 tagged tokens give 1, and a single one writes "2011:0". Only
			// nonzero counts are written, which keeps the line sparse.
			writeLine += " 2011:"+num_hashtag/2 ;
		}
		if (has_emoticons!=0) {
			writeLine += " 2012:"+has_emoticons ;
		}
		if (last_token_emoticons!=0) {
			writeLine += " 2013:"+last_token_emoticons ;
		}
		if (has_negations!=0) {
			writeLine += " 2014:"+has_negations ;
		}
		if (num_exclamation!=0) {
			writeLine += " 2015:"+num_exclamation ;
		}
		if (num_question!=0) {
			writeLine += " 2016:"+num_question ;
		}
		if (last_token_exclamation_or_question!=0) {
			writeLine += " 2017:"+last_token_exclamation_or_question ;
		}	
		// 情感词典特征
		if (num_emo_hitscir_happy != 0) {
			// Lexicon counts use indices 2031 to 2035, in the same happy, angry, sad, fear,
			// surprise order as the lists.
			writeLine += " 2031:" + num_emo_hitscir_happy;
		}
		if (num_emo_hitscir_angry != 0) {
			writeLine += " 2032:" + num_emo_hitscir_angry;
		}
		if (num_emo_hitscir_sad != 0) {
			writeLine += " 2033:" + num_emo_hitscir_sad;
		}
		if (num_emo_hitscir_fear != 0) {
			writeLine += " 2034:" + num_emo_hitscir_fear;
		}
		if (num_emo_hitscir_surprise != 0) {
			writeLine += " 2035:" + num_emo_hitscir_surprise;
		}
		return writeLine;
	}
	/************************************************** 特征方法 ****************************************************/
	/**
	 * Generating the embedding features, numbered from 2101
	 * @throws Exception 
	 */
	private String genEmbedding(String line) throws Exception {
		// GenInputVectorFile strips the text before the first space, so line must start with a
		// label. The 150 scaled values are numbered 2101 to 2250, and each pair is prefixed by a
		// space so the result can be appended to a feature line.
		GenInputVectorFile genInputVectorFile = new GenInputVectorFile();
		String resVec = genInputVectorFile.genVector4SingleSentence(line ,wordVocabulary);
		String resVecSVM_format = "";
		String[] sarray = resVec.split(" ");
		for (int i = 0; i < sarray.length; i++) {
			resVecSVM_format+= " "+(2101 + i) + ":" + sarray[i];
		}
		return resVecSVM_format;
	}
	/************************************************** 初始化方法 ****************************************************/
	/**
	 * 读取unigram文件中每行的key作为后续的BOW特征
	 * @param unigram_FilePath2
	 * @throws Exception 
	 */	
	private void readWordsToHashMapFromFile(String unigram_FilePath2) throws Exception {
		// id记录BOW的索引，为unigram的索引，index从1开始递增，作为libsvm的特征编号评判标准
		int index = 1;
		wordMapTop2000.clear();
        // Read as UTF-8. The whole line, spaces included, is the key, and a repeated line keeps
        // the later, larger index.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(unigram_FilePath2),"utf8"));
		String line;
		// 循环读取每行的特征单词key
		while ((line = reader.readLine()) != null) {
        	wordMapTop2000.put(line, index);
        	index++;
        }
		reader.close();
	}

	/**
	 * 根据词频降序排序
	 */
	static void rankHashMap() {
		wordFreqEntries = new ArrayList<Map.Entry<String, Integer>>(wordMap.entrySet());
		Collections.sort(wordFreqEntries, new Comparator<Map.Entry<String, Integer>>() {
		    //降序排序
		    @Override
			public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
				// Subtracting the counts orders larger counts first.
				return o2.getValue() - o1.getValue();
		    }
		});
	}
	static void rankKeyHashMap() {
		keyRankEntries = new ArrayList<Map.Entry<Integer, Integer>>(feature_BOW_Map.entrySet());
		Collections.sort(keyRankEntries, new Comparator<Map.Entry<Integer, Integer>>() {
		    //按特征编号升序排序
		    @Override
			public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
		    	// Keys are distinct feature indices, so this order gives the strictly increasing
		    	// indices libsvm reads.
		    	return o1.getKey() - o2.getKey();
		    }
		});
	}
	
	/**
	 * Each file goes to its own list, so the call order does not change the result.
	 */
	private void readAllDict() throws Exception {
		readDict(lexicon_hitscir_happy,1);
		readDict(lexicon_hitscir_angry,2);
		readDict(lexicon_hitscir_sad,3);
		readDict(lexicon_hitscir_fear,4);
		readDict(lexicon_hitscir_surprise,5);
		readDict(lexicon_negation_words_FilePath,10);
	}
	/*
	 * 根据参数flag确定要读取哪个词典，读取到对应的LIST中
	 * flag 1 happy
	 * flag 2 angry
	 * flag 3 sad
	 * flag 4 fear
	 * flag 5 surprise
	 * flag 10 否定词
	 */
	private void readDict(String lexicon_filePath,int flag) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(lexicon_filePath),"utf8"));
        String line;
        while ((line = reader.readLine())!= null) {
        	// Any other flag reads the file and discards every line.
        	switch(flag) {
        	case 1:
        		list_hitscir_happy.add(line);
        		break;
        	case 2:
        		list_hitscir_angry.add(line);
        		break;
        	case 3:
        		list_hitscir_sad.add(line);
        		break;
        	case 4:
        		list_hitscir_fear.add(line);
        		break;
        	case 5:
        		list_hitscir_surprise.add(line);
        		break;
        	case 10:
        		list_negation_words.add(line);
        		break;
        	}
        }
        reader.close();
	}
}

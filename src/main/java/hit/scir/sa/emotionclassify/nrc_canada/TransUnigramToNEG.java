/*
 * Appends "_NEG" to the tokens that follow a negation word, up to the next punctuation or symbol
 * token. changeSingleSentenceToNEG loads the negation file into a static list, then calls
 * transToNEG on the space-separated sentence, whose first token is a label left untouched. Each
 * call appends the file again to the list, so repeats build up while contains answers stay the
 * same.
 */
package hit.scir.sa.emotionclassify.nrc_canada;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TransUnigramToNEG {
	/**********************改变单句negation项的一些词典**********************/
	/**
	 * 极性转换词典
	 */
	private static String lexicon_negation_words_FilePath="Resource/negations.txt";
	/**
	 * 需要改变negation对应的list
	 */
	private static List<String> list_negation_words = new ArrayList<String>();
	/**********************改变单句negation项的一些词典**********************/
	public static void main(String[] args) throws  Exception{
	    //定义NEG方法的对象，生成NEG后的单句
    	TransUnigramToNEG transUnigramToNEG = new TransUnigramToNEG();
    	transUnigramToNEG.changeSingleSentenceToNEG("blarblar");
	}
	/**********************改变单句negation项**********************/
	/**
	 * 根据词典获得输入句子对应的negation单词替换为NEG单词
	 */
	public String changeSingleSentenceToNEG(String inputString) {
		// 1、将词典读取到内存中
		readDict(lexicon_negation_words_FilePath,8);
		// 2、将输入的单句，变化negation项
		return transToNEG(inputString);
	}
	
	/********************************** 中间调用方法 ****************************************/
	/**
	 * This is a function trying to transform the unigrams to negation by using the lexicon negation_words.
	 * 否定词之后直到下一个标点或符号为止的词都加上_NEG后缀
	 */
	private static String transToNEG(String testString){
		String[] wordArr = testString.split(" ");
		/**
		 * 从1开始，因为0记录的是当前句子的类别标记
		 */
		for (int i=1;i<wordArr.length;i++){
			String curWord = wordArr[i];
			// A token already suffixed by an earlier negation no longer equals a list entry, so
			// "not not good" becomes "not not_NEG good_NEG".
			if (list_negation_words.contains(curWord)){//说明这个句子有否定词
				int neg_index = i;
				int punc_index = i;
				for (int j=neg_index; j < wordArr.length && punc_index == neg_index; j++)
				{
					// The scope ends at a token that is exactly one Unicode punctuation or symbol
					// character. The loop stops at the first such token because punc_index then
					// differs from neg_index.
					if (wordArr[j].matches("\\pP|\\pS"))
					{
						punc_index = j;
					}
				}
				if (punc_index == neg_index)
				{
					// With no such token, the scope runs to the end of the sentence.
					punc_index = wordArr.length;
				}
				// Example: in "0 not very good . ok" the negation is at 1 and "." is at 4, so
				// tokens 2 and 3 become very_NEG and good_NEG.
				for (int k=neg_index+1; k<punc_index;k++)
				{
					wordArr[k] =wordArr[k] + "_NEG";
				}
			}
		}
		String resString = "";
		for (int i=0; i<wordArr.length; i++)
		{
			resString = resString + wordArr[i] + " ";
		}
		// The result keeps a trailing space, which split in the caller drops.
		return resString;
	}
	/**
	 * 根据参数flag确定要读取哪个词典，读取到对应的LIST中
	 * flag 8 否定词
	 */
	static void readDict(String filePath, int flag){
		InputStreamReader fReader = null;
        BufferedReader bReader = null;
        try {
            fReader = new InputStreamReader(new FileInputStream(filePath),"UTF-8");
            bReader= new BufferedReader(fReader);
            String line = bReader.readLine();
            while(line!=null){
				switch (flag) {
				case 8:
					list_negation_words.add(line);
					break;

				default:
					break;
				}				
                line = bReader.readLine();
            }
            bReader.close();
            fReader.close();
        } catch (IOException e) {
            // A missing or unreadable file only prints a stack trace and leaves the list as it
            // was. With an empty list, nothing gets tagged.
            e.printStackTrace();
        }
    }
}

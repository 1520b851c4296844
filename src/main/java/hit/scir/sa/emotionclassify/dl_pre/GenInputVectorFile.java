/*
 * Turns one labelled, space-tokenized sentence into a scaled feature string for an SVM. loadModel
 * reads a word-embedding text file into a map of unit-length vectors. genVector4SingleSentence
 * stores that map in wordMap and strips the label, and calVec then looks up each token to build
 * 150 numbers: per-dimension sums divided by 50, then maxima, then minima. NormalizeVector
 * rescales those numbers with training-set bounds. getWordVector reads wordMap, so it finds words
 * only after a map has been passed to genVector4SingleSentence.
 */
package hit.scir.sa.emotionclassify.dl_pre;

import hit.scir.sa.io.IO;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;

public class GenInputVectorFile {
	/********************************************  成员变量  *******************************************************/
	/**
	 * 保存字符与向量对应关系的map
	 */
	private HashMap<String, float[]> wordMap = new HashMap<String, float[]>();
	/**
	 * Line count of the last loaded model file, set in loadModel.
	 */
	private int words;
	/**
	 * Numbers read per model line, set in loadModel to vectorLength.
	 */
	private int size;
	/**
	 * Read and written here only through its getter and setter.
	 */
	private int topNSize = 40;
	/**
	 * 词向量的维数
	 */
	private int vectorLength = 50;
	/*****************************************  主方法   ********************************************************/
	public static void main(String[] args) throws Exception {
		GenInputVectorFile vec = new GenInputVectorFile();
		vec.genVector4SingleSentence("blarblar", vec.loadModel("Resource/svm-resource/all_NRC-HASFS+emo-embedding-140W.model"));//测试用的模型文件
	}
	/********************************************  公共方法   **************************************************/
	/**
	 * 给单句生成归一化后的词向量特征
	 */
	public String genVector4SingleSentence(String line,HashMap<String, float[]> wordVocabulary)throws Exception{
		// 保存最终结果的字符串，返回值
		String resVecNormalized = "";
		// The passed map replaces wordMap, so later getWordVector calls on this object use it. The
		// label strip below keeps the whole line when it has no space, because indexOf then
		// returns -1 and substring(0) follows.
		wordMap = wordVocabulary;
		// 去掉第一个空格之前的类别标记
		String tempCWS = line.substring(line.indexOf(" ") + 1);
		// 调用计算向量的函数
		String resVec = calVec(tempCWS);

		// calVec returns 150 space-separated numbers with a trailing space, and each is scaled
		// against the training maximum and minimum stored for its position.
		NormalizeVector normalizeVec = new NormalizeVector();
		resVecNormalized =normalizeVec.normalizeSingleSentence(resVec);
		return resVecNormalized;
	}
	/************************************************   计算向量   ***************************************************/
	/**
	 * 给定的一条评论作为传入参数，我们根据空格拆分成词,依次获取每个词带的词向量
	 * 计算句子中各词的词向量在每个维度上的平均值、最大值、最小值，合并这三部分作为句子的特征向量
	 * 第一个for循环：将词典中的词向量赋予句子中的词并累加，同时记录每个维度的最大值、最小值，词典是指我们用word2vec模型训练出来的词向量文件
	 * 第二个for循环：将记录的平均值、最大值、最小值转换为字符串，并且在后面跟上空格
	 */
	@SuppressWarnings("unused")
	private String calVec(String tempCWS) {
		// Output layout: 50 sums divided by 50, then 50 maxima, then 50 minima, each number
		// followed by a space.
		String vecString = "";
		String tempVecAvg = "";
		String tempVecMax = "";
		String tempVecMin = "";
		// 相应的数组初始化为0
		float[] temp_wv_sum = new float[vectorLength]; // 记录总和
		// Max and min start at the first known word's values; with no known word they stay 0.
		float[] temp_wv_max = new float[vectorLength]; // 最大值
		float[] temp_wv_min = new float[vectorLength]; // 最小值
		// While first is true, max and min take the first known word's values outright, so
		// negative maxima and positive minima are not held at the arrays' initial zeros.
		boolean first = true;
		
		/** 第一个for循环 */
		for (String temp_word : tempCWS.split(" ")) {
			// Consecutive spaces give empty tokens from split, and these are skipped. A token
			// missing from wordMap returns null and adds nothing.
			if (!temp_word.equals("")) {
				// 获取到传入的句子中，每个词的向量
				float[] wv = getWordVector(temp_word);
				if (wv != null) {
					// 这句的字符串tempCWS中的每一个词的向量，相加到temp_wv_sum中
					// 数组每个元素对应相加
					for (int i = 0; i < wv.length; i++) {
						// The loop bound is wv.length. loadModel makes every vector exactly
						// vectorLength long, matching the three arrays.
						temp_wv_sum[i] += wv[i];
						if (first || temp_wv_max[i] < wv[i]) {
							// 获取对应向量维度的最大值，如果比原来的大，则将最大值替换为正在当前遍历的wv数组的第i个元素
							temp_wv_max[i] = wv[i];
						}
						if (first || temp_wv_min[i] > wv[i]) {
							temp_wv_min[i] = wv[i];
						}
					}
					// Cleared only after a known word, so unknown leading tokens don't use up the
					// first-value case.
					first = false;
				}
			}
		}
		
		/** 第二个for循环 */
		for (int i = 0; i < vectorLength; i++) {
			// 平均值由总和除以向量维数得到
			tempVecAvg += (temp_wv_sum[i] / vectorLength) + " ";
			tempVecMax += (temp_wv_max[i]) + " ";
			tempVecMin += (temp_wv_min[i]) + " ";
		}
		// The first part divides each sum by 50, so a dimension summing to 2.5 over the sentence's
		// known words gives 0.05.
		vecString = tempVecAvg + tempVecMax + tempVecMin;
		return vecString;
	}
	/************************************************   加载模型   ***************************************************/
	// 自己使用的加载词向量的方法之一，通过readline方法一行一行读取数据
	// 将单词以及单词所对应的归一化词向量保存在一个Map中
	public HashMap<String, float[]> loadModel(String path) throws Exception{
		HashMap<String, float[]> tempwordMap =new HashMap<String, float[]>();
		 // FileReader uses the platform default charset. Each line must hold a word and at least
		 // 50 numbers separated by single spaces, or parseFloat or the array access throws.
		 BufferedReader reader = new BufferedReader(new FileReader(path));
		 String line = "";
		 double len = 0;
		 float vector = 0;
		 words = IO.getFileLinenum(path, "UTF-8");
		 size = vectorLength;
		 String word = null;
		 float[] vectors = null;
		// A word on several lines keeps the vector from its last line, since put overwrites.
		while((line = reader.readLine())!=null){
			 String[] sarray = line.split(" ");
			 word = sarray[0];
			 vectors = new float[size];
			 len = 0;
			 for (int j = 0; j < size; j++) {
				 vector = Float.parseFloat(sarray[j + 1]);
				 len += vector * vector;
				 vectors[j] = vector;
			 }
			   // Each vector is scaled to unit Euclidean length. For example, if two components
			   // were 3 and 4 and the rest 0, len is 5 and they become 0.6 and 0.8.
			   len = Math.sqrt(len);
			   // 归一化之后再唯一加载到内存中
			   for (int j = 0; j < vectors.length; j++) {
				   vectors[j] = (float) (vectors[j] / len);
			   }
			   // 将归一化后的向量存入Map 
			   tempwordMap.put(word, vectors);
		 }
		 reader.close();
		 return tempwordMap;
	}
	/*
	 * 我们获得了一个String word,在Map中的返回结果是该字符串所对应的词向量
	 */
	public float[] getWordVector(String word) {
		return wordMap.get(word);
	}
	/********************************************  set/get 方法  *************************************************/
	public int getTopNSize() {
		return topNSize;
	}

	public void setTopNSize(int topNSize) {
		this.topNSize = topNSize;
	}

	public HashMap<String, float[]> getWordMap() {
		return wordMap;
	}
	/**
	 * @return the words
	 */
	public int getWords() {
		return words;
	}
	/**
	 * @return the size
	 */
	public int getSize() {
		return size;
	}
	/************************************************** 内部类 ****************************************************/
	public class WordEntry implements Comparable<WordEntry> {
		public String name;
		public float score;

		public WordEntry(String name, float score) {
			this.name = name;
			this.score = score;
		}

		@Override
		public String toString() {
			return this.name + "\t" + score;
		}

		@Override
		public int compareTo(WordEntry o) {
			// Higher scores sort first, and equal scores return 1, so this method never returns 0.
			if (this.score > o.score) {
				return -1;
			} else {
				return 1;
			}
		}
	}
}

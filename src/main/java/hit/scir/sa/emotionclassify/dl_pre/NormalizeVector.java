/*
 * Rescales a sentence's feature string, position by position, to a training-set range.
 * normalizeSingleSentence reads per-dimension maxima and minima from a fixed file on every call.
 * normalize_vector then applies (value - min) / (max - min) to each number and joins the results
 * with spaces.
 */
package hit.scir.sa.emotionclassify.dl_pre;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 将句子向量归一化成0-1之间的值
 */
public class NormalizeVector {
	/**
	 * 向量的维数
	 * 50*3
	 */
	private static final int VECTOR_DIMENSION = 150;
	/**********************************************  主方法   *************************************************/
	public static void main(String[] args) throws Exception {
		NormalizeVector normalizeVector = new NormalizeVector();
		normalizeVector.normalizeSingleSentence("blarblar");
	}
	/**********************************************  公共方法   *************************************************/
	public  String  normalizeSingleSentence(String resVec)throws Exception {
		String normalizedStr = "";
		// 维数为150维，分别记录所有单句，每一个维度上的最大最小值
		// 声明两个数组，记录词向量的每一个维度上的最大最小值
		double[] max_double = new double[VECTOR_DIMENSION];
		double[] min_double = new double[VECTOR_DIMENSION];
		// 从本地文件中读取训练数据每个维度的最大最小值
		findAllDimensionMaxMinByReadLocalFile(max_double, min_double);
		// 调用 句子归一化的方法
		normalizedStr = normalize_vector(resVec, max_double, min_double);
		return normalizedStr;
	}
	/***********************************************  训练数据操作  *******************************************************/
	/**
	 * 读取记录最大最小值的文件，依次读入每行的数据并分割，转换为double
	 * 第一行为每个维度上的最大值，第二行为每个维度上的最小值
	 * @param max_double
	 * @param min_double
	 * @throws Exception
	 */
	private static  void findAllDimensionMaxMinByReadLocalFile(double[] max_double, double[] min_double) throws Exception{
		// The first line fills max_double and the second fills min_double, and later lines are
		// parsed but discarded. A line with more than 150 numbers runs past the arrays.
		int linecount = 1;
		BufferedReader reader = new BufferedReader(new FileReader("Resource/svm-resource/all_train_X_maxmin"));
		String templine = "";
		double single_embedding = 0.0d;
		while ((templine = reader.readLine()) != null) {
			String[] strArr = templine.split(" ");
			single_embedding = 0.0;
			for (int i = 0; i < strArr.length; i++) {
				single_embedding = Double.parseDouble(strArr[i]);
				if (linecount == 1) {  //前两行为最大值和最小值
					max_double[i] = single_embedding;
				}
				if (linecount == 2) { //前两行为最大值和最小值
					min_double[i] = single_embedding;
				}
			} 
			linecount ++;
		}
		reader.close();
	}
	/**
	 * 归一化运算
	 * @param templine
	 * @param max_double
	 * @param min_double
	 */
	private static String normalize_vector(String templine, double[] max_double, double[] min_double){
		String res = "";
		// split drops trailing empty strings, so the trailing space from calVec adds no extra
		// value.
		String[] strArr = templine.split(" ");
		double[] vecArr = new double[strArr.length];
		for (int i=0; i < vecArr.length; i++) {
			vecArr[i] = Double.parseDouble(strArr[i]);
		}
		for(int i = 0; i < vecArr.length; i++){
			// Example: 0.3 with min 0.1 and max 0.5 becomes 0.5. Inputs outside the training range
			// land outside 0 to 1.
			vecArr[i] = (vecArr[i] - min_double[i]) / (max_double[i] - min_double[i]);
			res+=vecArr[i]+" ";//用空格连接
		}
		return res;
	}
}

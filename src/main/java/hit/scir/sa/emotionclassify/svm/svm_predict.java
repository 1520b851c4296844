/*
 * Loads a libsvm model from the path in argv[1] and returns its predicted label for one sparse
 * feature line given in argv[0]. parse turns that line into svm_node entries, and svm_predict_prob
 * reuses it for the same input format.
 */
package hit.scir.sa.emotionclassify.svm;

import java.io.IOException;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

/**
 * 用libsvm模型对单个特征行进行预测
 * 
 * argv[0] 为libsvm稀疏格式的特征行（类别标记 index:value ...），argv[1] 为模型文件路径
 * 返回模型预测的类别
 */
public class svm_predict {

	/**
	 * Returns the label as a Double instead of acting as a process entry point, and rereads the
	 * model file on every call.
	 */
	public static Double main(String[] argv) throws IOException
	{
		svm_model model = svm.svm_load_model(argv[1]);
		return svm.svm_predict(model, parse(argv[0]));
	}

	/**
	 * 将特征行转换为svm_node数组，跳过开头的类别标记
	 */
	static svm_node[] parse(String line)
	{
		// The first token is the class label and is dropped, so n index:value pairs give n nodes;
		// for example "0 2:1 6:1" yields nodes (2,1) and (6,1) in the order given.
		String[] tokens = line.trim().split("\\s+");
		svm_node[] x = new svm_node[tokens.length - 1];
		for (int i = 1; i < tokens.length; i++) {
			x[i - 1] = new svm_node();
			// A token without ':' makes indexOf return -1, and substring(0, -1) then throws
			// StringIndexOutOfBoundsException.
			x[i - 1].index = Integer.parseInt(tokens[i].substring(0, tokens[i].indexOf(":")));
			x[i - 1].value = Double.parseDouble(tokens[i].substring(tokens[i].indexOf(":") + 1));
		}
		return x;
	}
}

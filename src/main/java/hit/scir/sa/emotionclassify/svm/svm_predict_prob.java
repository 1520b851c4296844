/*
 * Skips leading option pairs, loads the model named by the argument after the feature line, and
 * predicts with probability estimates. It returns the integer label joined by '_' to the estimate
 * libsvm gave that label.
 */
package hit.scir.sa.emotionclassify.svm;

import java.io.IOException;

import libsvm.svm;
import libsvm.svm_model;

/**
 * 用带概率估计的libsvm模型对单个特征行进行预测
 * 
 * 参数为选项（如 -b 1）之后的特征行和模型文件路径
 * 返回 "类别_概率"，类别为整数，概率为模型对该类别的估计
 */
public class svm_predict_prob {

	public static String main(String[] argv) throws IOException
	{
		int i = 0;
		// 跳过选项及其取值，概率估计总是进行
		while (argv[i].startsWith("-")) {
			i += 2;
		}
		svm_model model = svm.svm_load_model(argv[i + 1]);
		int nr_class = svm.svm_get_nr_class(model);
		// svm_get_labels fills labels in the same order that svm_predict_probability fills
		// prob_estimates, so index j pairs a label with its estimate.
		int[] labels = new int[nr_class];
		svm.svm_get_labels(model, labels);
		double[] prob_estimates = new double[nr_class];
		int label = (int) svm.svm_predict_probability(model, svm_predict.parse(argv[i]), prob_estimates);
		// If the predicted label matches no entry in labels, prob stays 0.
		double prob = 0;
		for (int j = 0; j < nr_class; j++) {
			if (labels[j] == label) {
				prob = prob_estimates[j];
			}
		}
		return label + "_" + prob;
	}
}

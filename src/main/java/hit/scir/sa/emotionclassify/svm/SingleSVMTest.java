/*
 * Classifies one space-segmented sentence into one of five emotions with an SVM. The feature
 * generator turns the sentence into an SVM-format string, a predictor is run against a model file,
 * and labels 1 to 5 map to happy, angry, sad, fear and surprise. One path returns only the label
 * name; the other uses a probability model and also returns a score suffix.
 */
package hit.scir.sa.emotionclassify.svm;

import hit.scir.sa.emotionclassify.nrc_canada.GenNRC_SVM_Main_FivePolarity;

/**
 * 对单个句子进行基于svm的情绪分类
 * 
 * 返回情绪和概率
 * 
 * 情绪包括happy angry sad fear suprise
 *
 */
public class SingleSVMTest {

	public static void main(String[] args) throws Exception
	{
		String line = "有 好的 护士 但是 现在 有 好多 护士 都 特 傻逼 不 拿 病人 当 人 看 好多 应该 她们 干的 活 都 让 家属 干 真他妈";
		
		GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main = new GenNRC_SVM_Main_FivePolarity();
		
		System.out.println("without prob\t"+classify_without_prob(line,genNRC_SVM_Main));

		System.out.print("with prob\t");
		System.out.println(classify_with_prob(line,genNRC_SVM_Main));

	}
	
	/**
	 * 对输入的短句进行情绪分类，但不返回概率
	 * @throws Exception 
	 */
	public static String classify_without_prob(String input_sentence,GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main) throws Exception
	{
		String svm_format_str = genNRC_SVM_Main.genSingleSentence(input_sentence);
		// The predictor takes main-style string arguments, and the model path is resolved against
		// the working directory.
		String[] testArgs = { svm_format_str,"Resource/svm-resource/all_NRC-HASFS.model"};
		Double predict_result = svm_predict.main(testArgs);

		// Any label outside 1.0 to 5.0 gives NONE rather than an error.
		if(predict_result==1.0)		
			return "happy";
		else if(predict_result==2.0)
			return "angry";
		else if(predict_result==3.0)
			return "sad";
		else if(predict_result==4.0)
			return "fear";
		else if(predict_result==5.0)
			return "surprise";
		else 
			return "NONE";
	}
	
	/**
	 * 对输入的短句进行情绪分类，且返回概率
	 * @throws Exception 
	 */
	public static String classify_with_prob(String input_sentence,GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main) throws Exception
	{
		String svm_format_str = genNRC_SVM_Main.genSingleSentence(input_sentence);
		String[] testArgs = { "-b", "1",svm_format_str,"Resource/svm-resource/all_NRC-HASFS-prob.model"};
		String predict_result = svm_predict_prob.main(testArgs);
		
		// The result must contain an underscore: for 2_0.8 the label is 2 and scoreStr keeps the
		// underscore, giving angry_0.8; with no underscore indexOf is -1 and substring throws.
		String polarityStr = predict_result.substring(0,predict_result.indexOf("_"));
		String scoreStr = predict_result.substring(predict_result.indexOf("_"));
		
		if(polarityStr.equals("1"))		
			return "happy"+scoreStr;
		else if(polarityStr.equals("2"))
			return "angry"+scoreStr;
		else if(polarityStr.equals("3"))
			return "sad"+scoreStr;
		else if(polarityStr.equals("4"))
			return "fear"+scoreStr;
		else if(polarityStr.equals("5"))
			return "surprise"+scoreStr;
		else 
			return "NONE";
	}

}

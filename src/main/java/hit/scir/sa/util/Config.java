/*
 * Holds fixed directory, model-file and encoding settings as static constants, most of them built
 * by joining subpaths onto rootDir or programDir.
 */
package hit.scir.sa.util;

public class Config {
    public final static String rootDir = "";
    public final static String programDir = rootDir + "TopicExtraction/"; // 程序目录
    public final static String weiboDataDir = rootDir + "weiboData/"; // 微博数据目录
    /**
     * Unlike the other directories, this path is absolute and does not start from rootDir.
     */
    public final static String weiboRsyncDataDir = "/data0/rsync_data/"; // 微博名人录数据的rsync目录
    public final static String dataDir = programDir + "data/"; // 数据目录
    public final static String experimentDir = programDir + "experiments/"; // 实验结果目录
    public final static String tempDir = programDir + "temp/"; // tmp目录
    public final static String resourceDir = rootDir + "Resource/"; // 资源文件目录
	/**
	 * The three SVM files all live under resourceDir's svm-resource folder.
	 */
	public final static String svm_model = resourceDir+"svm-resource/all_NRC-HASFS.model";
	public final static String svmprob_model = resourceDir+"svm-resource/all_NRC-HASFS-prob.model";
	public final static String svm_unigram = resourceDir+"svm-resource/unigram.txt";
    
    // ** 各种编码方式！！**
    public final static String encoding = "utf8";
    public final static int WORKER_NUM = 6;
}

/*
 * Classifies texts stored as pairs of files: for each argument it reads name.origin as the raw
 * text and name.seg as its segmentation, both as UTF-8 with lines joined without separators. One
 * EmoClassify handles every pair and writes its score into the static prob field. That value is
 * printed, then copied into the Weibo record ("0" if null), and the label follows.
 */
package emotion.run;

import hit.scir.sa.emotionclassify.EmoClassify;
import hit.scir.sa.emotionclassify.nrc_canada.GenNRC_SVM_Main_FivePolarity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class Run2 {
	/**
	 * Shared output slot written by EmoClassify.getEmoClass: the SVM probability, or "1" when
	 * another step decides. It is not cleared between files.
	 */
	public static String prob=null;
	public static void main(String[] args) throws Exception{
		EmoClassify ec=new EmoClassify();
	    GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main=new GenNRC_SVM_Main_FivePolarity();
	    
		int numOfFile=args.length;
	    for(int i=0;i<numOfFile;i++){
	    	String fileName=args[i];
	    	BufferedReader reader = null;
	    	File originFile=new File(fileName+".origin");
	    	File segFile=new File(fileName+".seg");
	     	InputStreamReader originIsr = new InputStreamReader(new FileInputStream(originFile), "UTF-8");
	     	InputStreamReader segIsr = new InputStreamReader(new FileInputStream(segFile), "UTF-8");
            
	     	reader = new BufferedReader(originIsr);
            Weibo weibo = new Weibo();
            String temp;
            weibo.content="";
            while ((temp = reader.readLine()) != null) {
                weibo.content+=temp;
            }
            reader.close();
            reader = new BufferedReader(segIsr);
            weibo.segment="";
            while ((temp = reader.readLine()) != null) {
                weibo.segment+=temp;
            }
            weibo.result=ec.getEmoClass("", weibo.content, weibo.segment,genNRC_SVM_Main);
            System.out.println(prob);
            if(prob!=null){
            	weibo.pos=prob;
            }else{
            	weibo.pos="0";
            }
            System.out.println(weibo.result);
            reader.close();
	    }
	}
}

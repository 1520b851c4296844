/*
 * For each command-line argument, segments it, sends the text and its segmentation to EmoClassify
 * with one shared SVM feature generator, prints the label, and stores the score left in Run2.prob,
 * or "0" if it is null.
 */
package emotion.run;

import hit.scir.sa.emotionclassify.EmoClassify;
import hit.scir.sa.emotionclassify.nrc_canada.GenNRC_SVM_Main_FivePolarity;

import ltp.segment.BasicOperation;

public class Run {
	public static String prob=null;
	public static void main(String[] args) throws Exception{
		EmoClassify ec=new EmoClassify();
	    GenNRC_SVM_Main_FivePolarity genNRC_SVM_Main=new GenNRC_SVM_Main_FivePolarity();
	    
		int numOfText=args.length;
	    
     	int num=0;
        Weibo []weibo=new Weibo[1000];
        for(int i=0;i<numOfText;i++){
        	weibo[i]=new Weibo();
        	weibo[i].content=args[i];
    		weibo[i].segment=BasicOperation.segment(weibo[i].content);
    	    weibo[i].result=ec.getEmoClass("",weibo[i].content, weibo[i].segment,genNRC_SVM_Main);
    	    // getEmoClass writes its score into the static Run2.prob, so it is read right after
    	    // each call.
    	    if(Run2.prob!=null){
    	    	weibo[i].pos=Run2.prob;
    	    	num++;
    	    }else{
    	    	weibo[i].pos="0";
    	    }
        
    		System.out.println(weibo[i].result);
        }
	}
}

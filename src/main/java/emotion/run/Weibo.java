/*
 * Mutable record holding one text, its segmentation, label and score.
 */
package emotion.run;

class Weibo {
	public String content;
	public String segment;
	public String result;
	public String id;
	public String pos;
}
